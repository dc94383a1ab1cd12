/*
 * Stand-in for the spacing of androidx.compose.foundation.layout.Arrangement.Horizontal/Vertical (in dp).
 */
package unnamed;

public interface SpacingSource {
    float spacing();
}
