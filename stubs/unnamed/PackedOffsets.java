/*
 * Stand-in for androidx.compose.ui.unit.IntOffset's plus on packed offsets (x in the high 32 bits,
 * y in the low 32 bits).
 */
package unnamed;

public final class PackedOffsets {
    public static long combine(long first, long second) {
        int x = (int) (first >> 32) + (int) (second >> 32);
        int y = (int) first + (int) second;
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
