/*
 * Stand-ins for the androidx.compose.foundation text-selection drag-gesture pieces that
 * VpnTaskContinuation takes, under the names it uses, kept as data: no pointer input arrives here.
 * - t71: PointerInputScope; awaitEachGesture(block) runs one gesture block per gesture, and with
 *   no pointer events here there is none, so it returns at once;
 * - wt1: the TextDragObserver the gestures report to (opaque);
 * - vq0: the detectDownAndDragGesturesWithObserver body (awaits the gestures in its scope);
 * - f70: the pre-drag gesture block; oz: the drag gesture block with its start condition (p2),
 *   velocity tracker (bc1) and callbacks (qj start, r1 end, uq0 cancel, l drag); tq0 and uq0: the
 *   observer's start and drag/cancel actions (kind byte), kept as data.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

interface t71

interface wt1

suspend fun t71.awaitEachGesture(block: suspend (t71) -> Unit) {
}

class vq0(@JvmField val scope: t71, @JvmField val target: wt1, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scope.awaitEachGesture(f70(target, null))
    }
}

class f70(@JvmField val target: wt1, completion: Continuation<Unit>?) : suspend (t71) -> Unit {
    override suspend fun invoke(scope: t71) {
    }
}

class tq0(@JvmField val target: wt1, @JvmField val kind: Byte)

class uq0(@JvmField val target: wt1, @JvmField val kind: Byte)

class r1(@JvmField val target: wt1, @JvmField val kind: Byte)

class qj(@JvmField val action: tq0, @JvmField val kind: Byte)

class l(@JvmField val action: uq0, @JvmField val kind: Byte)

class p2(@JvmField val kind: Byte)

class bc1

class oz(
    @JvmField val startCondition: p2,
    @JvmField val tracker: bc1,
    completion: Continuation<Unit>?,
    @JvmField val onStart: qj,
    @JvmField val onEnd: r1,
    @JvmField val onCancel: uq0,
    @JvmField val onDrag: l,
    @JvmField val extra: Any?,
) : suspend (t71) -> Unit {
    override suspend fun invoke(scope: t71) {
    }
}
