/*
 * Stand-in for androidx.compose.ui.text.PlatformTextStyle: its paragraph style.
 */
package unnamed;

public final class PlatformStyle {
    public final PlatformParagraph paragraphStyle;

    public PlatformStyle(PlatformParagraph paragraphStyle) {
        this.paragraphStyle = paragraphStyle;
    }
}
