/*
 * Stand-in for the androidx.compose.ui.Modifier.Node AutofillNotifier passes as a SemanticsNode's
 * outer semantics node: a TreeNode under the name AutofillNotifier uses.
 */
package unnamed;

public class AutofillBridge extends TreeNode {
}
