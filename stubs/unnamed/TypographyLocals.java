/*
 * Stand-in for androidx.compose.material3's LocalTypography (default Typography()).
 */
package unnamed;

public final class TypographyLocals {
    public static final CompositionLocalKey localTypography = CompositionLocalKey.staticOf(ThemeTypography::defaults);
}
