/*
 * Stand-in for androidx.compose.ui.text.font.FontWeight: a weight from 1 to 1000.
 */
package unnamed;

public final class FontWeightSpec {
    public static final FontWeightSpec normal = new FontWeightSpec(400);
    public static final FontWeightSpec medium = new FontWeightSpec(500);
    public static final FontWeightSpec semiBold = new FontWeightSpec(600);
    public static final FontWeightSpec bold = new FontWeightSpec(700);

    public final int weight;

    /**
     * Any int is accepted here, unlike Compose's FontWeight, which throws for a weight outside 1
     * to 1000.
     */
    public FontWeightSpec(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeightSpec && ((FontWeightSpec) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }

    @Override
    public String toString() {
        return "FontWeight(" + weight + ")";
    }
}
