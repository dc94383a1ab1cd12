/*
 * RetryConnectionJob's probe, run under withTimeoutOrNull: whether the connection carries traffic,
 * judged by a public-IP lookup (ConstantHolder.fetchPublicIp). Non-null (the address) means it
 * does; a failed lookup gives null, like a timeout.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeoutBlock(arity: Int, completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        withContext(Dispatchers.IO) { runCatching { ConstantHolder.SpaceEvenly.fetchPublicIp() }.getOrNull() }
}
