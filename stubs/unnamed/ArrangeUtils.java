/*
 * Stand-in for androidx.compose.foundation.layout.Arrangement.placeLeftOrTop: children placed one
 * after another from the start, in reverse order when reverseInput is set.
 */
package unnamed;

public final class ArrangeUtils {
    public static void arrangeFromStart(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        int current = 0;
        for (int i = 0; i < sizes.length; i++) {
            int index = reverseInput ? sizes.length - 1 - i : i;
            outPositions[index] = current;
            current += sizes[index];
        }
    }
}
