/*
 * Stand-in for androidx.compose.ui.graphics.Canvas: drawRect; nothing is drawn.
 */
package unnamed;

public class DrawCanvas {
    public void drawRect(float left, float top, float right, float bottom, DebugPaint paint) {
    }
}
