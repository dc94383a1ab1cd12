/*
 * Stand-in for androidx.compose.ui.node.ModifierNodeElement: a modifier element that creates its
 * Modifier.Node (a TreeNode) and updates an existing one; kept as data, no node chain runs it.
 */
package unnamed;

public abstract class ModifierNodeElement<N extends TreeNode> implements UiModifier {
    public abstract N create();

    public abstract void update(N node);
}
