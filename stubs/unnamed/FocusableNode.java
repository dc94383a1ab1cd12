/*
 * Stand-in for androidx.compose.ui.focus.FocusTargetNode: a modifier node that can take focus.
 */
package unnamed;

public interface FocusableNode {
    /** Asks the node to take focus coming from the given FocusDirection; true when it did. */
    boolean requestFocus(int direction);
}
