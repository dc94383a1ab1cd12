/*
 * Stand-in for androidx.compose.ui.node.LookaheadCapablePlaceable: a Placeable with the flag a
 * coordinator hands its wrapped one while placing children (isPlacingForAlignment).
 */
package unnamed;

public class PlaceableNode extends LayoutPlaceable {
    public boolean propagatedFlag;
}
