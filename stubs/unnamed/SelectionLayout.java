/*
 * Stand-in for androidx.compose.foundation.text.selection.SelectableInfo, kept as data: the text
 * layout of the selectable (a TextLayoutHolder).
 */
package unnamed;

public final class SelectionLayout {
    public final Object layoutState;

    public SelectionLayout(Object layoutState) {
        this.layoutState = layoutState;
    }
}
