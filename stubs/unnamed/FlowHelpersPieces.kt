/*
 * Stand-ins for what FlowHelpers holds and builds, with plain bodies:
 * - BufferPool, SharedStateHolder, SharedQueue: unidentified library singletons, kept as data;
 * - CombinedFlow with SourceFlow and TargetFlow: an unidentified foundation modifier element
 *   taking two state-like values, two flags and an interaction source (ServiceEndpoint), kept as
 *   data (not the kotlinx combine flow);
 * - ScrollingLogic's fling step: scroll(priority, block) on OverscrollState runs the block on the
 *   scroll scope in use, and the block (LastValueBlock) writes the velocity left after the fling
 *   into LastValueHolder; no fling runs here, so the whole velocity is left.
 */
package unnamed

class BufferPool(@JvmField val capacity: Int)

class SharedStateHolder

class SharedQueue

interface SourceFlow

interface TargetFlow

class CombinedFlow(
    @JvmField val source: SourceFlow,
    @JvmField val target: TargetFlow,
    @JvmField val firstOption: Boolean,
    @JvmField val secondOption: Boolean,
    @JvmField val endpoint: ServiceEndpoint,
)

class LastValueHolder {
    @JvmField var value: Float = 0f
}

class LastValueBlock(
    @JvmField val state: OverscrollState,
    @JvmField val offset: Long,
    @JvmField val holder: LastValueHolder,
) : suspend (ScrollReceiver) -> Unit {
    override suspend fun invoke(scope: ScrollReceiver) {
        holder.value = state.toScalar(offset)
    }
}

suspend fun OverscrollState.scroll(priority: ScrollPriority, block: suspend ScrollReceiver.() -> Unit) {
    block(state ?: object : ScrollReceiver {})
}
