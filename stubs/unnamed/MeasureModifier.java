/*
 * Stand-in for androidx.compose.ui.node.LayoutModifierNode: measure and the intrinsic sizes, each
 * given the measure scope and the wrapped measurable.
 */
package unnamed;

public interface MeasureModifier {
    LayoutResult measure(LayoutCoordinator scope, LayoutCoordinator measurable, long constraints);

    int minIntrinsicWidth(LayoutCoordinator scope, LayoutCoordinator measurable, int height);

    int minIntrinsicHeight(LayoutCoordinator scope, LayoutCoordinator measurable, int width);

    int maxIntrinsicWidth(LayoutCoordinator scope, LayoutCoordinator measurable, int height);

    int maxIntrinsicHeight(LayoutCoordinator scope, LayoutCoordinator measurable, int width);
}
