/*
 * Stand-in for androidx.compose.material3.Typography: the text styles used here, with the
 * material3 default sizes and weights.
 */
package unnamed;

public final class ThemeTypography {
    public final TextStyleSpec headlineMedium;
    public final TextStyleSpec titleLarge;
    public final TextStyleSpec bodyLarge;
    public final TextStyleSpec bodyMedium;
    public final TextStyleSpec bodySmall;
    public final TextStyleSpec labelLarge;

    public ThemeTypography(TextStyleSpec headlineMedium, TextStyleSpec titleLarge, TextStyleSpec bodyLarge, TextStyleSpec bodyMedium,
            TextStyleSpec bodySmall, TextStyleSpec labelLarge) {
        this.headlineMedium = headlineMedium;
        this.titleLarge = titleLarge;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
    }

    /** Typography() */
    public static ThemeTypography defaults() {
        return new ThemeTypography(style(28), style(22), style(16), style(14), style(12),
                new TextStyleSpec(ResourceHelpers.sp(14), FontWeightSpec.medium, 0L, null));
    }

    /**
     * Only size and weight are set, unlike material3's type scale, which also sets line height and
     * letter spacing.
     */
    private static TextStyleSpec style(int sp) {
        return new TextStyleSpec(ResourceHelpers.sp(sp), FontWeightSpec.normal, 0L, null);
    }
}
