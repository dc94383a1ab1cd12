/*
 * Stand-in for androidx.compose.foundation.layout.Arrangement.Horizontal.arrange: writes each
 * child's position into outPositions.
 */
package unnamed;

public interface HorizontalArranger {
    void arrangeHorizontally(ScreenDensity density, int totalSize, int[] sizes, DirectionMode direction, int[] outPositions);
}
