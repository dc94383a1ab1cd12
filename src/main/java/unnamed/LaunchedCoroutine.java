/*
 * The coroutine that launch starts (kotlinx.coroutines' StandaloneCoroutine, which is not visible
 * outside its package): a Job without a result whose failure goes to the context's exception
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class LaunchedCoroutine extends AbstractCoroutine<Unit> {

    public LaunchedCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
