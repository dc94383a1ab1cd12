/*
 * Stand-in for androidx.compose.ui.layout.AlignmentLine (opaque).
 */
package unnamed;

public class AlignmentKey {
}
