/*
 * Stand-in for androidx.compose.ui.unit.Constraints' factory. Nothing is measured here, so the
 * four bounds are packed plainly, 16 bits each (0xFFFF for Infinity, larger values capped), not
 * with Compose's focus-dependent bit layout.
 */
package unnamed;

public final class ConstraintsFactory {
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(minWidth) | (pack(maxWidth) << 16) | (pack(minHeight) << 32) | (pack(maxHeight) << 48);
    }

    private static long pack(int value) {
        return value == Integer.MAX_VALUE ? 0xFFFFL : Math.min(value, 0xFFFE) & 0xFFFFL;
    }

    public static void invalidSize(int size) {
        throw new IllegalArgumentException("Can't represent a size of " + size + " in Constraints");
    }
}
