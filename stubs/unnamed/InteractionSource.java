/*
 * Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource: no interaction is kept here.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public interface InteractionSource {
    /** MutableInteractionSource.emit: no interaction is tracked here, so nothing is kept. */
    default void emit(Object interaction) {
    }

    /** InteractionSource.interactions: nothing is kept, so the flow ends at once without an interaction. */
    default Flow<Object> getEvents() {
        return FlowKt.emptyFlow();
    }
}
