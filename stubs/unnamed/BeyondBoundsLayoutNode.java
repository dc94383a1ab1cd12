/*
 * Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierNode: grows a
 * lazy layout's laid-out items in a direction (codes 1 Before, 2 After, 3 Left, 4 Right, 5 Above,
 * 6 Below; not reversed, left to right). Whether more content lies beyond an interval is the
 * lazy layout's answer, which no stand-in here gives (abstract).
 */
package unnamed;

public abstract class BeyondBoundsLayoutNode extends TreeNode {
    /** The scope given when there is nothing to grow (no more content). */
    public static final BeyondBoundsScope EMPTY_SCOPE = new BeyondBoundsScope(null, null, 0);

    public BeyondBoundsState layoutState;
    public final BeyondBoundsInfo beyondBoundsInfo = new BeyondBoundsInfo();

    public boolean isForward(int direction) {
        return direction == 2 || direction == 4 || direction == 6;
    }

    /** Whether items lie beyond interval (an Interval) in direction. */
    public abstract boolean hasMoreContent(Object interval, int direction);
}
