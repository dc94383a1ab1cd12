/*
 * Picks one of three launches by taskParams: 0 runs a vq0 in coroutineScope, 1 hands an f70 to
 * scope.awaitEachGesture, and anything else hands it an oz built from several target-bound
 * callbacks.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun `vpnTaskContinuation`(taskParams: Byte, scope: t71, target: wt1) {
    when (taskParams.toInt()) {
        0 -> coroutineScope(vq0(scope, target, null))
        1 -> scope.awaitEachGesture(f70(target, null))
        else -> {
            val startAction = tq0(target, 0.toByte())
            val dragAction = uq0(target, 0.toByte())
            val cancelCallback = uq0(target, 1.toByte())
            val endCallback = r1(target, 7.toByte())
            val startCallback = qj(startAction, 2.toByte())
            val dragCallback = l(dragAction, 8.toByte())
            val startCondition = p2(9.toByte())
            val tracker = bc1()
            scope.awaitEachGesture(oz(startCondition, tracker, null, startCallback, endCallback, cancelCallback, dragCallback, null))
        }
    }
}
