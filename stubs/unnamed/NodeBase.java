/*
 * Stand-in for androidx.compose.ui.Modifier.Node under the name PainterNode and HighlightNode
 * extend: the same thing as TreeNode.
 */
package unnamed;

public abstract class NodeBase extends TreeNode {
}
