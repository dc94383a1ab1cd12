/*
 * Stand-in for androidx.compose.foundation.gestures.Orientation under the name OpcodeFunction uses.
 */
package unnamed;

public enum s11 implements OrientationSpec {
    Vertical,
    Horizontal
}
