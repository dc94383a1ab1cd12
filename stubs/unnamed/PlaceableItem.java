/*
 * Stand-in for androidx.compose.ui.layout.Placeable under the name TaggedFunction uses: a
 * LayoutPlaceable.
 */
package unnamed;

public class PlaceableItem extends LayoutPlaceable {
}
