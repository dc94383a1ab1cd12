/*
 * Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy, kept as data: the horizontal
 * arrangement and the vertical alignment of the children.
 */
package unnamed;

import java.util.Objects;

/**
 * Holds only its arrangement and alignment and measures nothing, unlike the library policy, which
 * lays children out in a row.
 */
public final class RowMeasurePolicy extends MeasurePolicy {
    public final Object arrangement;
    public final VerticalAlignment alignment;

    public RowMeasurePolicy(Object arrangement, VerticalAlignment alignment) {
        super("Row");
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RowMeasurePolicy && Objects.equals(arrangement, ((RowMeasurePolicy) other).arrangement)
                && Objects.equals(alignment, ((RowMeasurePolicy) other).alignment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(arrangement, alignment);
    }
}
