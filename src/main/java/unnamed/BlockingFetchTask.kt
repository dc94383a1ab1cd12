/*
 * The block ConstantHolder.fetchText runs on the IO dispatcher: the URL's text (UTF-8), fetched
 * with HttpFetcher and a 10 s timeout.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BlockingFetchTask(
    private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") variant: Byte
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String =
        String(HttpFetcher.fetchBytes(url, 10000), Charsets.UTF_8)
}
