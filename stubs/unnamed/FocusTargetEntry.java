/*
 * Stand-in for androidx.compose.ui.focus.FocusRequesterModifierNode: a modifier node a
 * FocusRequester holds (always a TreeNode).
 */
package unnamed;

public interface FocusTargetEntry {
}
