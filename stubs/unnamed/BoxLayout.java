/*
 * Stand-in for androidx.compose.foundation.layout's Box: its measure policy
 * (maybeCachedBoxMeasurePolicy, a LayoutPolicy) and child placement (placeInBox; nothing is
 * placed here).
 */
package unnamed;

public final class BoxLayout {
    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy(alignment, propagateMinConstraints);
    }

    /** Places placeable in the box; no placement happens in the stand-in. */
    public static void placeChild(PlacementContext placement, LayoutPlaceable placeable, LayoutMeasurable measurable, Object layoutDirection,
            int boxWidth, int boxHeight, Alignment alignment) {
    }
}
