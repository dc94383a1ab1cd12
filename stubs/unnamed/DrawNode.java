/*
 * Stand-in for androidx.compose.ui.node.DrawModifierNode: a node that draws into a content draw
 * scope.
 */
package unnamed;

public interface DrawNode {
    void draw(NodeDrawScope drawScope);
}
