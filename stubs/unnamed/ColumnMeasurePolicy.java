/*
 * Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy, kept as data: the
 * vertical arrangement and the horizontal alignment of the children.
 */
package unnamed;

import java.util.Objects;

/**
 * Measures and places nothing, unlike the Compose policy; ComposeHostView's own plain layout reads
 * its arrangement and alignment instead.
 */
public final class ColumnMeasurePolicy extends MeasurePolicy {
    public final Object arrangement;
    public final HorizontalAlignment alignment;

    public ColumnMeasurePolicy(Object arrangement, HorizontalAlignment alignment) {
        super("Column");
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColumnMeasurePolicy && Objects.equals(arrangement, ((ColumnMeasurePolicy) other).arrangement)
                && Objects.equals(alignment, ((ColumnMeasurePolicy) other).alignment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(arrangement, alignment);
    }
}
