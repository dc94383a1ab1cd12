/*
 * Stand-in for androidx.compose.ui.graphics.drawscope.CanvasDrawScope: its size (two floats packed
 * in a long) and DrawScope.drawRect with defaults; nothing is drawn.
 */
package unnamed;

public class CanvasScope {
    public long size;

    public long getSize() {
        return size;
    }

    /** DrawScope.drawRect(color, topLeft, size, style) with the default mask; draws nothing. */
    public static void drawRect(NodeDrawScope drawScope, long color, long topLeft, long size, StrokeStyle style, int mask) {
    }
}
