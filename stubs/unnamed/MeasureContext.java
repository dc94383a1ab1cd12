/*
 * Stand-in for androidx.compose.ui.layout.MeasureScope.
 */
package unnamed;

public interface MeasureContext extends LayoutDirectionSource {
}
