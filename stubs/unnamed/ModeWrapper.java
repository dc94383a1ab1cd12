/*
 * Stand-in for androidx.compose.ui.text.EmojiSupportMatch (a value class over an int).
 */
package unnamed;

public final class ModeWrapper {
    public final int value;

    public ModeWrapper(int value) {
        this.value = value;
    }
}
