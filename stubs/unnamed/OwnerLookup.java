/*
 * Stand-in for androidx.compose.ui.node.LayoutNodeKt.requireOwner: the node's Owner, of which only
 * showLayoutBounds is read (off here).
 */
package unnamed;

public final class OwnerLookup {
    public interface Owner {
        boolean getShowLayoutBounds();
    }

    private static final Owner OWNER = () -> false;

    public static Owner requireOwner(LayoutTreeNode layoutNode) {
        return OWNER;
    }
}
