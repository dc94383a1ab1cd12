/*
 * Stand-in for androidx.compose.foundation.layout.Arrangement.Vertical.arrange: writes each
 * child's position into outPositions.
 */
package unnamed;

public interface VerticalArranger {
    void arrangeVertically(ScreenDensity density, int totalSize, int[] sizes, int[] outPositions);
}
