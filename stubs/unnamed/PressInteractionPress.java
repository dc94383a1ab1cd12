/*
 * Stand-in for androidx.compose.foundation.interaction.PressInteraction.Press (press position
 * packed like PackedFloatPair), kept as data.
 */
package unnamed;

public final class PressInteractionPress implements Interaction {
    public final long pressPosition;

    public PressInteractionPress(long pressPosition) {
        this.pressPosition = pressPosition;
    }
}
