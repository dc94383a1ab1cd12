/*
 * Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope (no placing here).
 */
package unnamed;

public abstract class PlacementContext {
    /** Marks placeable as placed in this scope (its frame of reference); nothing to do here. */
    public void attach(LayoutPlaceable placeable) {
    }
}
