/*
 * Stand-in for androidx.compose.foundation.interaction.FocusInteraction.Focus under the name
 * DpAnimationRunner uses: a FocusInteraction.Focus.
 */
package unnamed;

public final class j50 extends FocusInteraction.Focus implements wg0 {
}
