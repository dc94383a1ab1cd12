/*
 * Stand-in for androidx.compose.animation.core.Animatable, kept as data (no animation runs):
 * animateTo (continuation first, as ScaleAnimationJob calls it) sets the target at once and never
 * suspends, so isRunning (runningState) stays false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class AnimatableValue {
    public Object value;
    public final MutableState<Object> runningState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final Object converter;
    public final Object visibilityThreshold;

    public AnimatableValue(Object initialValue, Object converter, Object visibilityThreshold, int defaults) {
        this.value = initialValue;
        this.converter = converter;
        this.visibilityThreshold = visibilityThreshold;
    }

    public Object animateTo(Continuation<?> continuation, float target) {
        value = target;
        return Unit.INSTANCE;
    }
}
