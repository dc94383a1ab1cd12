/*
 * Stand-in for the shapes of androidx.compose.foundation.shape and ui.graphics: RoundedCornerShape
 * (rounded), CircleShape and RectangleShape.
 */
package unnamed;

public final class Shapes {
    public static final CornerShape CIRCLE = new CornerShape(50f, true);
    public static final CornerShape RECTANGLE = new CornerShape(0f, false);

    public static CornerShape rounded(float radius) {
        return new CornerShape(radius, false);
    }
}
