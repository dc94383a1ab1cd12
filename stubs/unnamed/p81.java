/*
 * Stand-in for androidx.compose.foundation.interaction.PressInteraction.Press (press position
 * packed like PackedFloatPair), kept as data.
 */
package unnamed;

public final class p81 implements wg0 {
    public final long pressPosition;

    public p81(long pressPosition) {
        this.pressPosition = pressPosition;
    }
}
