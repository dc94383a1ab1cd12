/*
 * The app's scope for one-off background work that belongs to no other component (the
 * crash-report upload at start): a supervisor job on the IO dispatcher, like the components' own
 * scopes.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class BackgroundWork {
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(IoDispatcher.INSTANCE));
}
