/*
 * Stand-in for androidx.compose.foundation.layout.LayoutWeightElement (RowScope/ColumnScope.weight),
 * kept as data.
 */
package unnamed;

/**
 * Keeps weight and fill only; Compose's element also creates a modifier node.
 */
public final class WeightElement implements UiModifier {
    public final float weight;
    public final boolean fill;

    public WeightElement(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WeightElement)) {
            return false;
        }
        WeightElement o = (WeightElement) other;
        return java.util.Objects.equals(weight, o.weight) && java.util.Objects.equals(fill, o.fill);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(weight, fill);
    }

    @Override
    public String toString() {
        return "WeightElement(" + weight + ", " + fill + ")";
    }
}
