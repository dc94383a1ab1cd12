/*
 * Renamed androidx.compose.runtime.snapshots.SnapshotMutableState (a MutableState with its
 * mutation policy), as the real interface; the destructuring pair (component1, component2) reads
 * and writes the value, as the real states do.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotMutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PolicyAwareState extends SnapshotMutableState {
    @Override
    default Object component1() {
        return getValue();
    }

    @Override
    default Function1 component2() {
        return value -> {
            setValue(value);
            return Unit.INSTANCE;
        };
    }
}
