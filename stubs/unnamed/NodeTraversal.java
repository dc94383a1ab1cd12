/*
 * Stand-in for Compose ui's node traversal helpers (DelegatableNode.kt): addLayoutNodeChildren and
 * MutableVector.pop on a node vector.
 */
package unnamed;

public final class NodeTraversal {
    /** Pushes the chain head of each child layout node of node's layout node. */
    public static void addChildren(NodeVector stack, TreeNode node) {
        LayoutTreeNode layoutNode = node.layoutNode;
        if (layoutNode == null) {
            return;
        }
        for (int i = layoutNode.children.size() - 1; i >= 0; i--) {
            stack.add(layoutNode.children.get(i).nodes.head);
        }
    }

    /** The last node of the vector, removed; null when the vector is null or empty. */
    public static TreeNode pop(NodeVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (TreeNode) stack.removeAt(stack.size - 1);
    }
}
