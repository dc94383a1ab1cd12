/*
 * Stand-in for androidx.compose.foundation.interaction.MutableInteractionSourceImpl (what
 * MutableInteractionSource() makes): no interaction is kept here.
 */
package unnamed;

public final class MutableInteractionSourceImpl implements ServiceEndpoint {
}
