/*
 * Stand-in for Compose ui helpers: Modifier.clip (kept as data), DelegatableNode.requireLayoutNode
 * and MutableVector.removeAt(last) on a node stack.
 */
package unnamed;

import java.util.Objects;

public final class NodeUtils {
    /** Modifier.clip(shape) */
    public static UiModifier clip(UiModifier modifier, ShapeValue shape) {
        return modifier.then(new ClipElement(shape));
    }

    /** The layout node of a modifier node. */
    public static LayoutTreeNode requireLayoutNode(TreeNode node) {
        if (node.layoutNode == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return node.layoutNode;
    }

    /** The last node of the stack, removed; null when the stack is null or empty. */
    public static TreeNode pop(NodeStack stack) {
        if (stack == null || stack.items.isEmpty()) {
            return null;
        }
        return stack.items.remove(stack.items.size() - 1);
    }

    /** Stand-in for the graphics-layer element Modifier.clip makes: the clip shape. */
    public static final class ClipElement implements UiModifier {
        public final ShapeValue shape;

        public ClipElement(ShapeValue shape) {
            this.shape = shape;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ClipElement && Objects.equals(((ClipElement) other).shape, shape);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(shape);
        }

        @Override
        public String toString() {
            return "clip(" + shape + ")";
        }
    }
}
