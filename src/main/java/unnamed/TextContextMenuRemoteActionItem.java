/*
 * Context menu item that holds a TextClassification and an integer index alongside the key kept by
 * ContextMenuItem, and prints all three in toString.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

public final class TextContextMenuRemoteActionItem extends ContextMenuItem {
    public final TextClassification textClassification;
    public final int index;

    public TextContextMenuRemoteActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuRemoteActionItem(key=");
        sb.append(key);
        sb.append(", textClassification=");
        sb.append(this.textClassification);
        sb.append(", index=");
        // Strings.appendAndBuild appends the index and the closing parenthesis and returns the
        // final string.
        return Strings.appendAndBuild(sb, this.index, ')');
    }
}
