/*
 * Stand-in for androidx.compose.animation.core.animateValueAsState: no animation runs, the state
 * holds the target value at once.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class ValueAnimation {
    public static State<Object> animate(Object targetValue, Object converter, Object animationSpec, Object visibilityThreshold,
            String label, ComposeContext composer, int changed, int defaults) {
        return SnapshotStateKt.rememberUpdatedState(targetValue, composer, 0);
    }
}
