/*
 * Stand-in for androidx.compose.ui.geometry.Size's isUnspecified on a packed size (width high,
 * height low): a size not known yet has NaN halves.
 */
package unnamed;

public final class FloatUtils {
    public static boolean isUnset(long packedSize) {
        return Float.isNaN(PackedFloatPair.x(packedSize)) || Float.isNaN(PackedFloatPair.y(packedSize));
    }
}
