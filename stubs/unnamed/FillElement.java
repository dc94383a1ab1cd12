/*
 * Stand-in for androidx.compose.foundation.layout.FillElement (fillMaxWidth/Height/Size), kept as
 * data: direction 0 vertical, 1 horizontal, 2 both; fraction of the available size.
 */
package unnamed;

public final class FillElement implements UiModifier {
    public final int direction;
    public final float fraction;

    public FillElement(int direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FillElement)) {
            return false;
        }
        FillElement o = (FillElement) other;
        // Boxed equality: -0f differs from 0f, NaN equals NaN, unlike the library's IEEE
        // comparison.
        return java.util.Objects.equals(direction, o.direction) && java.util.Objects.equals(fraction, o.fraction);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(direction, fraction);
    }

    @Override
    public String toString() {
        return "FillElement(" + direction + ", " + fraction + ")";
    }
}
