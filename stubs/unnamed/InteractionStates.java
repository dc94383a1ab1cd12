/*
 * Stand-in for androidx.compose.foundation.interaction's collectIsPressedAsState: no interaction
 * is tracked here, so the remembered state is always false.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class InteractionStates {
    public static State<Boolean> collectPressed(InteractionSource interactions, ComposeContext composer, int changed) {
        return SnapshotStateKt.rememberUpdatedState(Boolean.FALSE, composer, 0);
    }
}
