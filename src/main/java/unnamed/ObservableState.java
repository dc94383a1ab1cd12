/*
 * Renamed androidx.compose.runtime.MutableState (and State) as the Java composables hold it: a
 * thin wrapper over the real snapshot state, so reads and writes are observed and recompose. It is
 * also what the names MutableValue, MutableValueFlow, ValueState and StateProvider stand for.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class ObservableState implements MutableState<Object>, MutableValue, MutableValueFlow, ValueState, StateProvider {
    /** The real state (a MutableState, or a read-only State from collectAsState). */
    public final State<Object> delegate;

    public ObservableState(State delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }

    @Override
    public void setValue(Object value) {
        ((MutableState<Object>) delegate).setValue(value);
    }

    @Override
    public Object component1() {
        return getValue();
    }

    @Override
    public Function1<Object, kotlin.Unit> component2() {
        return ((MutableState<Object>) delegate).component2();
    }

    @Override
    public String toString() {
        return "ObservableState(value=" + delegate.getValue() + ")";
    }
}
