/*
 * Stand-in for androidx.compose.foundation.interaction.HoverInteraction.Enter.
 */
package unnamed;

/**
 * Implements Interaction directly, lacking the library's HoverInteraction supertype.
 */
public final class HoverInteractionEnter implements Interaction {
}
