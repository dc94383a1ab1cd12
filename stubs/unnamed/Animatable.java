/*
 * Stand-in for androidx.compose.animation.core.Animatable of a Dp, as DpAnimationRunner
 * uses it: an AnimatableValue whose target value is kept in snapshot state (e). Snapping (e(value))
 * and animateTo (a) set the value and target at once; no animation runs here.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class Animatable extends AnimatableValue {
    public final Target e;

    public Animatable(Object initialValue) {
        super(initialValue, VectorConverters.dp, null, 0);
        e = new Target(initialValue);
    }

    public void e(Object target) {
        value = target;
        e.state.setValue(target);
    }

    public static void a(Animatable animatable, Object target, Object animationSpec, int defaults) {
        animatable.e(target);
    }

    /** The target value's state. */
    public static final class Target {
        final MutableState<Object> state;

        Target(Object initialValue) {
            state = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        }

        public Object getValue() {
            return state.getValue();
        }
    }
}
