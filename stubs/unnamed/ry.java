/*
 * Stand-in for androidx.compose.ui.unit.Dp boxed, under the name DpAnimationRunner and DpOffset use
 * (value e; b is equality of two values, c the text form): a DpValue.
 */
package unnamed;

public final class ry extends DpValue {
    public final float e;

    public ry(float e) {
        super(e);
        this.e = e;
    }

    public static boolean b(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    public static String c(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
