/*
 * Renamed Compose runtime helpers as the Java composables call them: collectAsState is
 * androidx.compose.runtime.collectAsState of a StateFlow (its State kept in one remembered
 * ObservableState); set and setKeyHash are Updater.set (applied when inserting or when the value
 * differs from the remembered one); applyAction is Updater.reconcile.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

public final class ComposeNodeHelpers {
    public static ObservableState collectAsState(StateFlow flow, ComposeContext composer) {
        State state = SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty() || ((ObservableState) remembered).delegate != state) {
            remembered = new ObservableState(state);
            composer.updateRememberedValue(remembered);
        }
        return (ObservableState) remembered;
    }

    public static void set(ComposeContext composer, NodeSetter setter, Object value) {
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2) setter);
        }
    }

    public static void setKeyHash(ComposeContext composer, Object keyHash, NodeSetter setter) {
        set(composer, setter, keyHash);
    }

    public static void applyAction(ComposeContext composer, NodeAction action) {
        Function2<Object, Object, Unit> block = (node, unit) -> {
            action.invoke(node);
            return Unit.INSTANCE;
        };
        composer.apply(Unit.INSTANCE, block);
    }
}
