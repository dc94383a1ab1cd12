/*
 * Stand-in for androidx.compose.ui.unit.IntOffset.equals-impl0 on packed offsets.
 */
package unnamed;

public final class IntOffsets {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
