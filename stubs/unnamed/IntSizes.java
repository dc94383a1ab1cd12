/*
 * Stand-in for androidx.compose.ui.unit.IntSize.equals-impl0 on packed sizes.
 */
package unnamed;

public final class IntSizes {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
