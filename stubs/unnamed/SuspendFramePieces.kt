/*
 * Stand-ins for the unidentified library owners whose suspending members the first commit's
 * continuation frames re-enter (SuspendContinuation, SuspendContinuation3, SuspendResultWrapper,
 * SessionContinuation) and for the values those frames keep, with plain bodies: nothing here
 * suspends or is started by a job. ContinuationOwner is likely Compose ui's NestedScrollConnection
 * (onPostFling with two packed Velocity values); ns is the value SuspendStateWrapper keeps and
 * MapEntry the entry IteratorContinuation keeps.
 */
package unnamed

import kotlin.coroutines.Continuation

interface ContinuationOwner {
    fun resume(consumed: Long, available: Long, continuation: Continuation<*>): Any?
}

abstract class gh1 {
    abstract fun V0(value: Any?, continuation: Continuation<*>): Any?
}

abstract class ba {
    abstract fun k(value: Any?, continuation: Continuation<*>): Any?
}

class iz

class ns

interface MapEntry

class PendingJob

class TimerSource

class SessionState

object SessionRunner {
    // The session's suspending run; nothing starts one, so it completes at once.
    @JvmStatic
    fun run(first: Any?, second: Any?, third: Any?, mask: Int, continuation: Continuation<*>): Any? = Unit
}
