/*
 * Stand-in for androidx.compose.ui.unit.Dp: a length in dp.
 */
package unnamed;

public class DpValue {
    public final float value;

    public DpValue(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DpValue && ((DpValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        // NaN prints as NaN.dp here, where Compose's Dp prints Dp.Unspecified.
        return value + ".dp";
    }
}
