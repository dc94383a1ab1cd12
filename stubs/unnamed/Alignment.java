/*
 * Stand-in for androidx.compose.ui.Alignment (BiasAlignment), kept as data: horizontal and vertical bias.
 */
package unnamed;

/**
 * Holds only the two biases, with no align method like the library's BiasAlignment.
 */
public final class Alignment {
    public final float horizontalBias;
    public final float verticalBias;

    public Alignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Alignment && ((Alignment) other).horizontalBias == horizontalBias && ((Alignment) other).verticalBias == verticalBias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(horizontalBias) * 31 + Float.hashCode(verticalBias);
    }
}
