/*
 * Stand-in for androidx.compose.ui.unit.Density under the name MeasuredLazyLine uses: a
 * ScreenDensity.
 */
package unnamed;

public interface LayoutDensity extends ScreenDensity {
}
