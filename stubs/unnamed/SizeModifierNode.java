/*
 * Stand-in for the Modifier.Node of a Compose foundation-layout size modifier, kept as data.
 */
package unnamed;

public abstract class SizeModifierNode extends TreeNode {
}
