/*
 * Stand-in for androidx.compose.ui.node.ModifierNodeElement under the name NodeElement uses.
 */
package unnamed;

public abstract class ModifierElement extends ModifierNodeElement<TreeNode> {
}
