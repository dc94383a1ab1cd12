/*
 * Stand-in for androidx.compose.ui.unit.Density as the magnifier's size callback uses it (dp to
 * whole pixels), under the name ValueTransformer uses: a ScreenDensity.
 */
package unnamed;

public interface Converter extends ScreenDensity {
    /** Dp.roundToPx: dp times the density, rounded (an infinite value gives Integer.MAX_VALUE). */
    default int roundToPx(float dp) {
        float px = dp * getDensity();
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }
}
