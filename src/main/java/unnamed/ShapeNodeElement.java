/*
 * Describes a ShapeNode by its shape alone. create builds a new node and update rewrites an
 * existing one, and both always set alpha to 1. Two elements are equal only when they hold the
 * very same shape instance.
 */
package unnamed;

final class ShapeNodeElement extends ModifierNodeElement<TreeNode> {
    public final ShapeSource shape;

    public ShapeNodeElement(ShapeSource shape2) {
        this.shape = shape2;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof ShapeNodeElement) && shape == ((ShapeNodeElement) other).shape);
    }

    @Override
    public final TreeNode create() {
        ShapeNode node = new ShapeNode();
        node.shape = shape;
        node.alpha = 1.0f;
        return node;
    }

    @Override
    public final void update(TreeNode target) {
        ShapeNode node = (ShapeNode) target;
        node.shape = shape;
        node.alpha = 1.0f;
    }

    @Override
    public final int hashCode() {
        // The constant alpha of 1 is folded into the hash, so the result depends only on the
        // shape's hash.
        return shape.hashCode() * 31 + Float.hashCode(1.0f);
    }
}
