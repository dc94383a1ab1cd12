/*
 * Stand-in for androidx.compose.foundation.gestures.Orientation, as OpcodeFunction uses it.
 */
package unnamed;

public enum Orientation implements OrientationSpec {
    Vertical,
    Horizontal
}
