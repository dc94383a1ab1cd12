/*
 * An abstract base that hands receiver, owner class, name, signature and flags unchanged to
 * PropertyReference0Impl.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0Impl;

public abstract class ReflectiveFunction extends PropertyReference0Impl {

    public ReflectiveFunction(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
