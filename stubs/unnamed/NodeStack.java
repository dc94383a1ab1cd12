/*
 * Stand-in for androidx.compose.runtime.collection.MutableVector of modifier nodes, used as a stack
 * (NodeUtils.pop takes the last).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NodeStack {
    public final List<TreeNode> items;

    public NodeStack(TreeNode[] initial) {
        this.items = new ArrayList<>(initial.length);
    }

    public void add(TreeNode node) {
        items.add(node);
    }
}
