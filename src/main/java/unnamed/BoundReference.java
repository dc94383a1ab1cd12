/*
 * Renamed kotlin-stdlib function reference base (kotlin.jvm.internal.FunctionReferenceImpl): a
 * callable reference such as receiver::method, bound to its receiver.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class BoundReference extends FunctionReferenceImpl {
    public BoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
