/*
 * Stand-in for the plan card's best-value banner anchor: a BoxScope alignment element of
 * androidx.compose.foundation.layout (the banner sits at the top of its box), kept as data.
 */
package unnamed;

public final class BannerAnchorElement implements UiModifier {
    public BannerAnchorElement() {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BannerAnchorElement;
    }

    @Override
    public int hashCode() {
        return 759;
    }

    @Override
    public String toString() {
        return "BannerAnchorElement()";
    }
}
