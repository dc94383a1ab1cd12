/*
 * Stand-in for androidx.compose.ui.graphics.vector's DefaultFillType (PathFillType.NonZero).
 */
package unnamed;

public final class VectorPathDefaults {
    public static final int defaultFillType = 0;
}
