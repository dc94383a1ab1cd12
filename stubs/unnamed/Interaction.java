/*
 * Stand-in for androidx.compose.foundation.interaction.Interaction, as
 * DpAnimationRunner uses it; PressInteractionPress, DragInteractionStart, HoverInteractionEnter
 * and FocusInteractionFocus are its press, drag-start, hover-enter and focus kinds.
 */
package unnamed;

public interface Interaction {
}
