/*
 * Stand-in for androidx.compose.foundation.interaction.Interaction under the name
 * DpAnimationRunner uses; p81, wz, qc0 and j50 are its press, drag-start, hover-enter and focus
 * kinds.
 */
package unnamed;

public interface wg0 {
}
