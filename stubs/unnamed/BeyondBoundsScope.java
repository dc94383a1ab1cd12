/*
 * Stand-in for the BeyondBoundsLayout.BeyondBoundsScope a beyond-bounds search passes to its block:
 * whether more content exists in the direction.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

public final class BeyondBoundsScope {
    public final BeyondBoundsLayoutNode layout;
    public final Ref.ObjectRef interval;
    public final int direction;

    public BeyondBoundsScope(BeyondBoundsLayoutNode layout, Ref.ObjectRef interval, int direction) {
        this.layout = layout;
        this.interval = interval;
        this.direction = direction;
    }

    public boolean getHasMoreContent() {
        return layout != null && layout.hasMoreContent(interval.element, direction);
    }
}
