/*
 * Stand-in for androidx.compose.ui.text.AnnotatedString as the EditableText semantics value: its
 * text.
 */
package unnamed;

public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
