/*
 * Stand-in for androidx.compose.ui.Modifier.Node: a node of a layout node's modifier chain with its
 * links, kind bits and attach state. Only what the beyond-bounds search reads.
 */
package unnamed;

public class TreeNode {
    /** The node itself (DelegatableNode.node). */
    public TreeNode node = this;
    public TreeNode parent;
    public TreeNode child;
    public int kindSet;
    public int aggregateChildKindSet;
    public boolean isAttached;
    /** The layout node whose chain holds this node (requireLayoutNode). */
    public LayoutTreeNode layoutNode;
    private kotlinx.coroutines.CoroutineScope coroutineScope;

    /** The node's coroutine scope, made on first use. */
    public kotlinx.coroutines.CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        }
        return coroutineScope;
    }

    public void onAttach() {
    }

    public void onReset() {
    }
}
