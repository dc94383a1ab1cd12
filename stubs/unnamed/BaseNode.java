/*
 * Stand-in for androidx.compose.ui.node.DelegatingNode under the name ActionNode extends (the same
 * thing as DelegatingTreeNode); attachLayer is delegate(node).
 */
package unnamed;

public abstract class BaseNode extends DelegatingTreeNode {
    public final TreeNode attachLayer(TreeNode node) {
        this.delegate = node;
        return node;
    }
}
