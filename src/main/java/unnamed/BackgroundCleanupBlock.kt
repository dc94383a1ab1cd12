/*
 * The cleanup step that AppServices.cleanupLegacyPrefs runs on the IO dispatcher (kind 0, the only
 * kind built) before it removes the legacy appBackground settings. The first commit names nothing
 * that this step removes besides those settings, which the caller removes itself, so it only
 * returns; a throw here would leave the removed flag unset.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BackgroundCleanupBlock(
    @JvmField val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
