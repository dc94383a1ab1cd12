/*
 * Stand-ins for the unidentified library pieces that LaunchBlock's cases 2, 11, 17 (target), 18
 * and the default case take (the readings could not name them; of these cases only 11 is
 * launched, by the home), with the fewest members those cases call and plain bodies:
 * - case 2: a tracked value (TrackedValue), its reader for snapshotFlow (StateReadLambda), the
 *   collector writing each value to the target state (StateCollectLambda) and the receiver
 *   (StateProducer);
 * - case 11: ClockState, a Compose MutableLongState that keeps the last time given (a composition
 *   reading it recomposes when it changes);
 * - case 17: CollectTarget, what FlowBuilder.collect delivers to;
 * - case 18: ObserveSource and the observing block run on the main dispatcher (ObserveBlock),
 *   which observes nothing here;
 * - default case: the reader for snapshotFlow (ListReadLambda, which gives the list itself), the
 *   collector handing each value to the target (ListCollectLambda) and that target (SendAction).
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StateProducer

class TrackedValue {
    @JvmField val state: MutableState<Any?> = mutableStateOf(null)
}

class StateReadLambda(@JvmField val source: TrackedValue, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = source.state.value
}

class StateCollectLambda(
    @JvmField val receiver: StateProducer,
    @JvmField val source: TrackedValue,
    @JvmField val target: MutableState<Any?>,
    @JvmField val kind: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.value = value
    }
}

class ClockState {
    private val state = mutableLongStateOf(0L)

    val time: Long
        get() = state.longValue

    fun update(time: Long) {
        state.longValue = time
    }
}

interface CollectTarget

class ObserveSource

class ObserveBlock(
    @JvmField val source: ObserveSource,
    @JvmField val scope: CoroutineScope,
    @JvmField val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}

class SendAction {
    @JvmField var last: Any? = null

    fun send(value: Any?) {
        last = value
    }
}

class ListReadLambda(@JvmField val source: Any?, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = source
}

class ListCollectLambda(@JvmField val target: SendAction, @JvmField val scope: CoroutineScope, @JvmField val kind: Byte) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.send(value)
    }
}
