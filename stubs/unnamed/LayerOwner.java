/*
 * Stand-in for the GraphicsLayer implementation (GraphicsLayerV29 and friends) a LayerHandle
 * wraps; opaque.
 */
package unnamed;

public final class LayerOwner {
}
