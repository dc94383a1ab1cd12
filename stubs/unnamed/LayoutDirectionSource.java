/*
 * Stand-in for androidx.compose.ui.layout.IntrinsicMeasureScope's layout direction.
 */
package unnamed;

public interface LayoutDirectionSource {
    /** The layout direction (androidx.compose.ui.unit.LayoutDirection). */
    Object getLayoutDirection();
}
