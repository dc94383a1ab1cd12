/*
 * The channel that combine's per-flow collectors send their indexed values into, closed by the
 * last one to finish (kotlinx.coroutines' BufferedChannel, which is internal to the library): a
 * Channel of the given capacity.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

class OnDoneCallback(capacity: Int) : Channel<IndexedValue<Any?>> by Channel(capacity) {

    companion object {
        /**
         * receiveCatching for the Java frame ResumeContinuation: answers the boxed ChannelResult or
         * COROUTINE_SUSPENDED. A frame's q sets the sign bit of its label before calling here once
         * the receive resumed it, so its result is then the answer; any other continuation starts
         * the receive with a new frame as its completion.
         */
        @JvmStatic
        fun awaitResult(channel: OnDoneCallback, continuation: kr): Any? {
            if (continuation is ResumeContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                ResultChecks.throwOnFailure(continuation.result)
                return continuation.result
            }
            val frame = ResumeContinuation(channel, continuation)
            return suspend { channel.receiveCatching() as Any? }.startCoroutineUninterceptedOrReturn(frame)
        }
    }
}
