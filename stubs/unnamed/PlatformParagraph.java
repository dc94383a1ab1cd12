/*
 * Stand-in for androidx.compose.ui.text.PlatformParagraphStyle: the emoji-support mode.
 */
package unnamed;

public final class PlatformParagraph {
    public final int mode;

    public PlatformParagraph(int mode) {
        this.mode = mode;
    }
}
