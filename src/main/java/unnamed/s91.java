/*
 * Renamed kotlin-stdlib property reference base (kotlin.jvm.internal.PropertyReference0Impl): a
 * bound property reference such as receiver::property.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0Impl;

public class s91 extends PropertyReference0Impl {
    public s91(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
