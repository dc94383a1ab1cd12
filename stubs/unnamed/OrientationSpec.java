/*
 * Stand-in for androidx.compose.foundation.gestures.Orientation (opaque here).
 */
package unnamed;

public interface OrientationSpec {
}
