/*
 * Stand-in for Compose foundation-layout's IntrinsicWidth/HeightNode: its intrinsic size and
 * whether incoming constraints are enforced, kept as data (nothing is measured).
 */
package unnamed;

public final class MinSizeNode extends SizeModifierNode {
    public SizeMode mode;
    public boolean enforced;
}
