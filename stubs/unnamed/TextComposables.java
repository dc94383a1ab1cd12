/*
 * Stand-in for androidx.compose.material3.Text: emits a Text node whose modifier ends with a
 * TextElement holding the text and its resolved colour, size, weight, alignment and style (the
 * defaults mask follows material3's 18 parameters: 2 modifier, 4 colour, 16 font size, 64 weight,
 * 1024 alignment, 131072 style). No text layout.
 */
package unnamed;

import java.util.Objects;

public final class TextComposables {
    public static void text(String text, UiModifier modifier, long color, long fontSize, FontWeightSpec fontWeight, Object fontFamily,
            long letterSpacing, TextAlignValue textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            TextStyleSpec style, ComposeContext composer, int changed, int changed1, int defaults) {
        UiModifier resolvedModifier = (defaults & 2) != 0 || modifier == null ? EmptyUiModifier.INSTANCE : modifier;
        // Here the default style is read straight from the typography's bodyLarge, unlike
        // material3, which takes LocalTextStyle (set to bodyLarge by MaterialTheme).
        TextStyleSpec resolvedStyle = (defaults & 131072) != 0 || style == null
                ? ((ThemeTypography) composer.consume(TypographyLocals.localTypography)).bodyLarge : style;
        long resolvedColor = (defaults & 4) != 0 || color == 0L ? resolvedStyle.color : color;
        if (resolvedColor == 0L) {
            // An unset colour falls back to the scheme's onSurface here, where material3 falls
            // back to LocalContentColor.
            resolvedColor = ColorSchemeKeys.colorFor(ColorSchemeKeys.ON_SURFACE, composer);
        }
        long resolvedSize = (defaults & 16) != 0 || fontSize == 0L ? resolvedStyle.fontSize : fontSize;
        FontWeightSpec resolvedWeight = (defaults & 64) != 0 || fontWeight == null ? resolvedStyle.fontWeight : fontWeight;
        TextAlignValue resolvedAlign = (defaults & 1024) != 0 ? null : textAlign;
        TextElement element = new TextElement(text, resolvedColor, resolvedSize, resolvedWeight, resolvedAlign, resolvedStyle);
        LayoutTreeNode.emit(composer, MeasurePolicy.TEXT, resolvedModifier.then(element), null);
    }

    /** Stand-in for TextStringSimpleElement: the text and how it is drawn. */
    public static final class TextElement implements UiModifier {
        public final String text;
        public final long color;
        public final long fontSize;
        public final FontWeightSpec fontWeight;
        public final TextAlignValue textAlign;
        public final TextStyleSpec style;

        public TextElement(String text, long color, long fontSize, FontWeightSpec fontWeight, TextAlignValue textAlign, TextStyleSpec style) {
            this.text = text;
            this.color = color;
            this.fontSize = fontSize;
            this.fontWeight = fontWeight;
            this.textAlign = textAlign;
            this.style = style;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof TextElement)) {
                return false;
            }
            TextElement o = (TextElement) other;
            return Objects.equals(text, o.text) && color == o.color && fontSize == o.fontSize && Objects.equals(fontWeight, o.fontWeight)
                    && Objects.equals(textAlign, o.textAlign) && Objects.equals(style, o.style);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, color, fontSize, fontWeight, textAlign);
        }

        @Override
        public String toString() {
            return "text(\"" + text + "\")";
        }
    }
}
