/*
 * Stand-in for androidx.compose.foundation.layout's rowMeasurePolicy (what Row measures with).
 */
package unnamed;

public final class RowLayout {
    public static RowMeasurePolicy measurePolicy(Object arrangement, VerticalAlignment alignment, ComposeContext composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
