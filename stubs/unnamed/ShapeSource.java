/*
 * Stand-in for the unidentified shape type ShapeNodeElement is keyed by (opaque).
 */
package unnamed;

public interface ShapeSource {
}
