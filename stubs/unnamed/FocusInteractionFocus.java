/*
 * Stand-in for androidx.compose.foundation.interaction.FocusInteraction.Focus, as
 * DpAnimationRunner uses it.
 */
package unnamed;

public final class FocusInteractionFocus extends FocusInteraction.Focus implements Interaction {
}
