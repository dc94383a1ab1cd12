/*
 * kotlinx.coroutines' ScopeCoroutine as the first commit builds it: completion continuation first,
 * then the context. nameString gives the library's debug name, which subclasses extend.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public class ScopeBoundCoroutine<T> extends ScopeCoroutine<T> {

    public ScopeBoundCoroutine(Continuation<? super T> uCont, CoroutineContext context) {
        super(context, uCont);
    }

    public String nameString() {
        return super.nameString$kotlinx_coroutines_core();
    }

    @Override
    public String nameString$kotlinx_coroutines_core() {
        return nameString();
    }
}
