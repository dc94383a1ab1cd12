/*
 * Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource under the name
 * FlowHelpers, NodeElement, HighlightNode and BooleanNode use: the same thing as InteractionSource.
 */
package unnamed;

public interface ServiceEndpoint extends InteractionSource {
}
