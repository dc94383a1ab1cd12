/*
 * Stand-in for androidx.compose.foundation.BorderStroke(width, color).
 */
package unnamed;

public final class StrokeFactory {
    public static StrokeSpec create(float width, long color) {
        return new StrokeSpec(width, new SolidBrush(color));
    }
}
