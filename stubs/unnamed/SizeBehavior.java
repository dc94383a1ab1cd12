/*
 * Stand-in for androidx.compose.ui.node.ModifierNodeElement under the name MinSizeBehavior uses,
 * with create and update named createNode and updateNode.
 */
package unnamed;

public abstract class SizeBehavior extends ModifierNodeElement<SizeModifierNode> {
    public abstract SizeModifierNode createNode();

    public abstract void updateNode(SizeModifierNode node);

    @Override
    public final SizeModifierNode create() {
        return createNode();
    }

    @Override
    public final void update(SizeModifierNode node) {
        updateNode(node);
    }
}
