/*
 * Runs block on an se1 wrapping the collector and coroutine context; finally always calls r(),
 * even after exceptions.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

// AbstractFlow.collect does the wrapping in a SafeCollector and the final release.
@OptIn(ExperimentalCoroutinesApi::class)
class we1(@JvmField val block: suspend (FlowCollector<Any?>) -> Unit) : AbstractFlow<Any?>() {

    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        block(collector)
    }
}
