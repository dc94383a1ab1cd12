/*
 * Stand-in for androidx.compose.ui.graphics.Color: a colour packed in a long the way Compose packs
 * an sRGB colour (the 32-bit ARGB in the high 32 bits).
 */
package unnamed;

public final class ColorValue {
    public static final long black = fromArgb(0xFF000000);
    public static final long white = fromArgb(0xFFFFFFFF);
    public static final long gray = fromArgb(0xFF888888);

    /** The packed colour. */
    public final long packed;

    public ColorValue(long packed) {
        this.packed = packed;
    }

    /** Color(argb) */
    public static long fromArgb(int argb) {
        return ((long) argb) << 32;
    }

    /** The 32-bit ARGB of a packed colour. */
    public static int toArgb(long packed) {
        return (int) (packed >>> 32);
    }

    /** Color.copy(alpha = alpha) */
    public static long copyWithAlpha(float alpha, long packed) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return fromArgb((a << 24) | (toArgb(packed) & 0xFFFFFF));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorValue && ((ColorValue) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return String.format("Color(#%08X)", toArgb(packed));
    }
}
