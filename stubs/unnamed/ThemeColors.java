/*
 * Stand-in for androidx.compose.material3.ColorScheme: the colours used here (packed like
 * ColorValue), with the material3 baseline light scheme as the default.
 */
package unnamed;

/**
 * Keeps eight of ColorScheme's roles; material3's scheme has many more, such as tertiary and
 * error.
 */
public final class ThemeColors {
    public final long primary;
    public final long onPrimary;
    public final long secondary;
    public final long surface;
    public final long onSurface;
    public final long onSurfaceVariant;
    public final long surfaceContainerHigh;
    public final long outline;

    public ThemeColors(long primary, long onPrimary, long secondary, long surface, long onSurface, long onSurfaceVariant,
            long surfaceContainerHigh, long outline) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.surface = surface;
        this.onSurface = onSurface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.surfaceContainerHigh = surfaceContainerHigh;
        this.outline = outline;
    }

    /** lightColorScheme() */
    public static ThemeColors light() {
        return new ThemeColors(ColorValue.fromArgb(0xFF6750A4), ColorValue.fromArgb(0xFFFFFFFF), ColorValue.fromArgb(0xFF625B71),
                ColorValue.fromArgb(0xFFFEF7FF), ColorValue.fromArgb(0xFF1D1B20), ColorValue.fromArgb(0xFF49454F),
                ColorValue.fromArgb(0xFFECE6F0), ColorValue.fromArgb(0xFF79747E));
    }
}
