/*
 * Stand-in for androidx.compose.ui.text.TextLayoutResult and its TextLayoutInput, kept as data:
 * only the laid-out text.
 */
package unnamed;

public final class TextLayoutHolder {
    public final Input input;

    public TextLayoutHolder(Input input) {
        this.input = input;
    }

    /** getWordBoundary: the word around offset as a packed TextRange (start high, end low). */
    public long getWordBoundary(int offset) {
        String text = input.text.text;
        return ((long) TextAndStateUtils.wordStart(text, offset) << 32) | (TextAndStateUtils.wordEnd(text, offset) & 0xffffffffL);
    }

    /** TextLayoutInput: the text that was laid out. */
    public static final class Input {
        public final StyledText text;

        public Input(StyledText text) {
            this.text = text;
        }
    }
}
