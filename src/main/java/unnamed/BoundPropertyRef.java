/*
 * A bound property reference as the Kotlin compiler emits it for state::value (a
 * PropertyReference0Impl whose get reads the property): here the value of a Compose State.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class BoundPropertyRef extends PropertyReference0Impl {
    public BoundPropertyRef(Object receiver, Class<?> owner, String name, String signature, int flags, byte kind) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get() {
        return ((State<?>) getBoundReceiver()).getValue();
    }
}
