/*
 * Stand-in for androidx.compose.ui.layout.ContentScale: the scale (a packed ScaleFactor) for a
 * source size (packed Size) drawn into a destination size.
 */
package unnamed;

public interface ScaleFactorRule {
    long computeScaleFactor(long srcSize, long dstSize);
}
