/*
 * Stand-in for androidx.compose.ui.layout.Placeable (its measured size; no placing).
 */
package unnamed;

public class LayoutPlaceable {
    public int width;
    public int height;
    /** apparentToRealOffset (a packed IntOffset); nothing is placed here, so 0. */
    public long offset;

    /** Places this at a packed position with a z-index; nothing is placed here. */
    public void placeAt(long position, float zIndex, Object layerBlock) {
    }
}
