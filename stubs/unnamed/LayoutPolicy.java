/*
 * Stand-in for androidx.compose.foundation.layout.BoxMeasurePolicy, kept as data: the content
 * alignment (anchor) and whether the minimum constraints propagate.
 */
package unnamed;

import java.util.Objects;

public final class LayoutPolicy extends MeasurePolicy {
    public final Alignment anchor;
    public final boolean propagateMinConstraints;

    public LayoutPolicy(Alignment anchor, boolean propagateMinConstraints) {
        super("Box");
        this.anchor = anchor;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutPolicy && Objects.equals(anchor, ((LayoutPolicy) other).anchor)
                && propagateMinConstraints == ((LayoutPolicy) other).propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return Objects.hash(anchor, propagateMinConstraints);
    }
}
