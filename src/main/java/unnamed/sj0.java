/*
 * Renamed kotlin-stdlib lambda base class (kotlin.jvm.internal.Lambda): a function object that
 * reports its arity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class sj0 extends Lambda<Object> {
    public sj0(int arity) {
        super(arity);
    }
}
