/*
 * Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope (opaque here).
 */
package unnamed;

public abstract class PlacementContext {
}
