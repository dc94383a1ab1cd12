/*
 * Stand-in for androidx.compose.ui.graphics.layer.GraphicsLayer (opaque).
 */
package unnamed;

public class DrawLayer {
}
