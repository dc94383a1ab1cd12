/*
 * Stand-in for the unidentified Compose ui node ShapeNodeElement creates: its shape and alpha,
 * kept as data (nothing is drawn).
 */
package unnamed;

public final class ShapeNode extends TreeNode {
    public ShapeSource shape;
    public float alpha;
}
