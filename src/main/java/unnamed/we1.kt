/*
 * Runs block on an se1 wrapping the collector and coroutine context; finally always calls r(),
 * even after exceptions.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class we1(@JvmField val block: suspend (p40) -> Unit) : o40 {

    override suspend fun a(collector: p40) {
        val scope = se1(collector, coroutineContext)
        try {
            block(scope)
        } finally {
            scope.r()
        }
    }
}
