/*
 * Stand-in for androidx.compose.ui.layout's beyond-bounds modifier node (the node that provides a
 * BeyondBoundsLayout to its descendants).
 */
package unnamed;

public class BeyondBoundsNode extends TreeNode {
    public BeyondBoundsLayoutNode beyondBoundsLayout;

    public BeyondBoundsLayoutNode getBeyondBoundsLayout() {
        return beyondBoundsLayout;
    }
}
