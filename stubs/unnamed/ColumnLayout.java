/*
 * Stand-in for androidx.compose.foundation.layout's columnMeasurePolicy (what Column measures
 * with).
 */
package unnamed;

public final class ColumnLayout {
    public static ColumnMeasurePolicy measurePolicy(Object arrangement, HorizontalAlignment alignment, ComposeContext composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
