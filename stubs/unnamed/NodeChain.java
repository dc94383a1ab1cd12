/*
 * Stand-in for androidx.compose.ui.node.NodeChain: the head and tail of a layout node's modifier
 * node chain (one sentinel node when empty).
 */
package unnamed;

public final class NodeChain {
    public TreeNode head;
    public TreeNode tail;

    public NodeChain() {
        head = new TreeNode();
        tail = head;
    }
}
