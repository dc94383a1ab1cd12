/*
 * Stand-in for androidx.compose.ui.graphics.Paint: colour, stroke width and style, kept as data.
 */
package unnamed;

public final class DebugPaint {
    public long color;
    public float strokeWidth;
    public int style;

    public void setColor(long color) {
        this.color = color;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
