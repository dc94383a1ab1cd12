/*
 * Stand-in for androidx.compose.ui.text.TextStyle: font size (a packed TextUnit, see
 * ResourceHelpers.sp), weight, colour (0 unspecified) and platform style.
 */
package unnamed;

import java.util.Objects;

/**
 * Keeps only font size, weight, colour and platform style, compared field by field, unlike
 * Compose's fuller TextStyle.
 */
public final class TextStyleSpec {
    public final long fontSize;
    public final FontWeightSpec fontWeight;
    public final long color;
    public final PlatformStyle platformStyle;

    public TextStyleSpec(long fontSize, FontWeightSpec fontWeight, long color, PlatformStyle platformStyle) {
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.color = color;
        this.platformStyle = platformStyle;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextStyleSpec)) {
            return false;
        }
        TextStyleSpec o = (TextStyleSpec) other;
        return fontSize == o.fontSize && Objects.equals(fontWeight, o.fontWeight) && color == o.color && Objects.equals(platformStyle, o.platformStyle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fontSize, fontWeight, color);
    }
}
