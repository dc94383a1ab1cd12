/*
 * Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource (opaque here).
 */
package unnamed;

public interface InteractionSource {
}
