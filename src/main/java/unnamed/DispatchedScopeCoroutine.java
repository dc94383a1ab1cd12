/*
 * The coroutine of withContext when the dispatcher changes (kotlinx.coroutines'
 * DispatchedCoroutine). Its decision field (0 undecided, 1 suspended, 2 resumed) settles the race
 * between the caller suspending in withContext and the block completing: a completion that comes
 * after the caller suspended resumes the caller on its own dispatcher.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class DispatchedScopeCoroutine<T> extends ScopeCoroutine<T> {
    public static final long decisionOffset;

    static {
        try {
            decisionOffset = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchedScopeCoroutine.class.getDeclaredField("decision"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private volatile int decision;

    public DispatchedScopeCoroutine(Continuation<? super T> uCont, CoroutineContext context) {
        super(context, uCont);
    }

    @Override
    protected void afterCompletion(Object state) {
        afterResume(state);
    }

    @Override
    protected void afterResume(Object state) {
        if (tryResume()) {
            return;
        }
        SubscriptionComposablesKt.resumeCancellableWith(IntrinsicsKt.intercepted(uCont), SubscriptionComposablesKt.recoverResult(state));
    }

    // True when the block finished before the caller suspended, so withContext returns the result
    // itself.
    private boolean tryResume() {
        while (true) {
            int current = UnsafeAccess.UNSAFE.getIntVolatile(this, decisionOffset);
            if (current == 0) {
                if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, decisionOffset, 0, 2)) {
                    return true;
                }
            } else if (current == 1) {
                return false;
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
    }
}
