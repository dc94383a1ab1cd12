/*
 * Stand-in for androidx.compose.foundation.layout.Box(modifier) with no content: a Box node.
 */
package unnamed;

public final class EmptyBox {
    public static void render(UiModifier modifier, ComposeContext composer, int changed) {
        LayoutTreeNode.emit(composer, BoxLayout.measurePolicy(UiConstants.topStart, false), modifier, null);
    }
}
