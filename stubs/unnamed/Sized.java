/*
 * Stand-in for androidx.compose.ui.node.SemanticsModifierNode as ActionNode implements it: the
 * two should-clear/should-merge-descendant flags and applySemantics on the property receiver.
 */
package unnamed;

public interface Sized {
    boolean canDrag();

    boolean isOpaque();

    void onDraw(DrawScope drawScope);
}
