/*
 * Stand-in for androidx.compose.ui.node.DelegatingNode: a node whose behaviour comes from a chain
 * of delegates.
 */
package unnamed;

public class DelegatingTreeNode extends TreeNode {
    public TreeNode delegate;
}
