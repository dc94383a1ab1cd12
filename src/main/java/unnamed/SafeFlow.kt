/*
 * A flow whose collection runs block with the collector. AbstractFlow.collect wraps the collector
 * and the coroutine context in a SafeCollector and always releases it, even after exceptions.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalCoroutinesApi::class)
class SafeFlow(@JvmField val block: suspend (FlowCollector<Any?>) -> Unit) : AbstractFlow<Any?>() {

    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        block(collector)
    }
}
