/*
 * Holds shared singletons and small factories for combined flows and overscroll handling.
 */
package unnamed

object FlowHelpers {
    val defaultPool  = BufferPool(16)
    val sharedState  = SharedStateHolder()
    val scheduler    = DefaultDelay()
    val sharedQueue  = SharedQueue()

    fun newCombinedFlow(
        source: SourceFlow,
        target: TargetFlow,
        firstOption: Boolean,
        secondOption: Boolean,
        endpoint: ServiceEndpoint,
    ) = CombinedFlow(source, target, firstOption, secondOption, endpoint)

    suspend fun awaitLastValue(
        state: OverscrollState,
        offset: Long,
    ): PackedFloatPair {
        // The scroll block writes into lastValue while the scroll runs, so the value is read only
        // after scroll returns and then packed into the result.
        val lastValue = LastValueHolder()
        val block = LastValueBlock(state, offset, lastValue)
        state.scroll(ScrollPriority.Default, block)
        val result = state.toPacked(lastValue.value)
        return PackedFloatPair(result)
    }
}
