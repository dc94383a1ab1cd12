/*
 * Stand-in for an R8-merged bucket of androidx.compose.ui.graphics colour pieces: Color.copy(alpha)
 * on a packed sRGB colour, the colours HighlightNode and ModifierLayoutNode use, and an int read
 * only for class initialization.
 */
package unnamed;

public final class Colors {
    public static final int DEFAULT_INDEX = 0;
    /** Color.Black, the base of the pressed overlay. */
    public static final long OVERLAY_BASE = 0xFF000000L << 32;
    /** An int read only for class initialization. */
    public static final int stable = 0;
    /** Color.Blue, the layout-bounds outline colour. */
    public static final long highlight = 0xFF0000FFL << 32;

    /** Color.copy(alpha = alpha) for an sRGB colour (ARGB in the high 32 bits). */
    public static long withAlpha(float alpha, long color) {
        long a = (long) (Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f + 0.5f);
        return (color & 0x00FFFFFFFFFFFFFFL) | (a << 56);
    }
}
