/*
 * The app's brand colours (packed like ColorValue): accent, the green of the savings badge, the
 * per-month price and the subscribed status.
 */
package unnamed;

public final class BrandColors {
    public static final long accent = ColorValue.fromArgb(0xFF2E9E5B);
}
