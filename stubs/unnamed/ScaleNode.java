/*
 * Stand-in for the unidentified Compose node whose scale ScaleAnimationJob animates (likely
 * material3's pull-to-refresh indicator node): its animator's Animatable, whether it is expanded,
 * the drag offset and the largest offset, kept as data.
 */
package unnamed;

public class ScaleNode {
    public final Animator animator = new Animator();
    public boolean expanded;
    public final DragOffset dragOffset = new DragOffset();
    public float maxOffset;

    public float maxOffset() {
        return maxOffset;
    }

    public static final class Animator {
        public final AnimatableValue animatable = new AnimatableValue(0.0f, null, null, 0);
    }

    public static final class DragOffset {
        public float value;

        public float floatValue() {
            return value;
        }
    }
}
