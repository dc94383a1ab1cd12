/*
 * The collector of one of combine's flows: each value goes into the shared channel with the
 * flow's index, and then the collector yields so every flow gets its turn.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class IndexedCollector(private val channel: OnDoneCallback, private val index: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
