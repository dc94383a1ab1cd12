/*
 * Stand-in for androidx.compose.foundation.BorderStroke: a width in dp and a brush.
 */
package unnamed;

public final class StrokeSpec {
    public final float width;
    public final SolidBrush brush;

    public StrokeSpec(float width, SolidBrush brush) {
        this.width = width;
        this.brush = brush;
    }
}
