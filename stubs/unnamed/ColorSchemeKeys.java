/*
 * Stand-in for androidx.compose.material3's colour tokens (ColorSchemeKeyTokens), LocalColorScheme
 * (localColors, default lightColorScheme()) and the token lookup in the current scheme (colorFor).
 */
package unnamed;

/**
 * Only eight colour tokens exist here, where the Material 3 ColorSchemeKeyTokens has many more, so
 * the default branch of colorFor is reached only by OUTLINE.
 */
public enum ColorSchemeKeys {
    PRIMARY,
    ON_PRIMARY,
    SECONDARY,
    SURFACE,
    ON_SURFACE,
    ON_SURFACE_VARIANT,
    SURFACE_CONTAINER_HIGH,
    OUTLINE;

    public static final CompositionLocalKey localColors = CompositionLocalKey.staticOf(ThemeColors::light);

    public static long colorFor(ColorSchemeKeys token, ComposeContext composer) {
        ThemeColors colors = (ThemeColors) composer.consume(localColors);
        switch (token) {
            case PRIMARY:
                return colors.primary;
            case ON_PRIMARY:
                return colors.onPrimary;
            case SECONDARY:
                return colors.secondary;
            case SURFACE:
                return colors.surface;
            case ON_SURFACE:
                return colors.onSurface;
            case ON_SURFACE_VARIANT:
                return colors.onSurfaceVariant;
            case SURFACE_CONTAINER_HIGH:
                return colors.surfaceContainerHigh;
            default:
                return colors.outline;
        }
    }
}
