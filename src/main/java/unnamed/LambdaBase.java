/*
 * Renamed kotlin-stdlib lambda base class (kotlin.jvm.internal.Lambda): a function object that
 * reports its arity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
