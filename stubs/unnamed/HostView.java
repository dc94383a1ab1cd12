/*
 * Stand-in for androidx.compose.ui.platform.AndroidComposeView as ComposeViewHolder and
 * SuspendingContinuation take it: a plain View whose text-input session (await) never returns.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class HostView extends View {
    public HostView(Context context) {
        super(context);
    }

    /** Owner.focusOwner: nothing is focusable here, so no move succeeds. */
    public FocusManager getFocusOwner() {
        return new FocusManager() {
        };
    }

    // Suspends until the caller is cancelled, as textInputSession does; nothing resumes it here.
    public Object await(Object request, Continuation<?> completion) {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
