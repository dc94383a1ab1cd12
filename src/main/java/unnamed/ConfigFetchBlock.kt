/*
 * The server-list download that AppServices.fetchWithCacheFallback runs: fetchWithAuth on the
 * server-list endpoint with the given timeout (ms), authorised by the account's session token when
 * signed in, else by the install id. The first commit has no URL for it; this one is taken from
 * its sibling endpoints on service.example (notification_api.php and version_api.php, both GET
 * with ?app=android).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ConfigFetchBlock(
    private val timeoutMs: Short,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> ServerList {

    override suspend fun invoke(scope: CoroutineScope): ServerList =
        AppServices.kind15.fetchWithAuth(
            SERVER_LIST_URL,
            AccountRepository.token ?: AccountRepository.getOrCreateInstallId(),
            timeoutMs.toInt()
        )

    private companion object {
        const val SERVER_LIST_URL = "https://service.example/api/server_api.php?app=android"
    }
}
