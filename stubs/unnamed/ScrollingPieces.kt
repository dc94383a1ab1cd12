/*
 * Stand-ins for the androidx.compose.foundation scrolling pieces that LaunchBlock cases 5, 6 and
 * 20 use: ScrollScope (ScrollReceiver; nothing is scrolled here, so scrollBy consumes nothing),
 * DefaultScrollableState (ScrollableController: the isScrolling flag, the mutator and the scroll
 * scope), MutatorMutex (one mutation at a time, without preempting by priority) and its
 * mutateWith body (ScrollMutateBlock).
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

interface ScrollReceiver {
    fun scrollBy(pixels: Float): Float = 0f
}

class ScrollableController : ScrollReceiver {
    @JvmField val isScrolling: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val mutex = MutatorMutex()
    @JvmField val scrollScope: ScrollReceiver = this
}

class MutatorMutex {
    @JvmField val mutex = Mutex()
}

class ScrollMutateBlock(
    @JvmField val priority: ScrollPriority,
    @JvmField val mutex: MutatorMutex,
    @JvmField val block: suspend ScrollReceiver.() -> Unit,
    @JvmField val receiver: ScrollReceiver,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mutex.mutex.withLock { block(receiver) }
    }
}
