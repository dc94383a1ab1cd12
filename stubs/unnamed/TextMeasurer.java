/*
 * Stand-in for androidx.compose.ui.text.ParagraphIntrinsics as foundation's background text
 * measurement builds it (text, resolved style, span styles, placeholders, font resolver, density),
 * kept as data; measureHandle.measure() measures nothing here.
 */
package unnamed;

import java.util.List;

public final class TextMeasurer {
    public final String text;
    public final Object style;
    public final List spanStyles;
    public final List placeholders;
    public final TextCallback fontFamilyResolver;
    public final TextStyle density;
    public final MeasureHandle measureHandle = new MeasureHandle();

    public TextMeasurer(String text, Object style, List spanStyles, List placeholders, TextCallback fontFamilyResolver, TextStyle density) {
        this.text = text;
        this.style = style;
        this.spanStyles = spanStyles;
        this.placeholders = placeholders;
        this.fontFamilyResolver = fontFamilyResolver;
        this.density = density;
    }

    /** The measurement the background task warms up (the paragraph's intrinsic widths). */
    public static final class MeasureHandle {
        /** No text layout here. */
        public void measure() {
        }
    }
}
