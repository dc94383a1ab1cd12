/*
 * Runs one scale animation step on its owner's animator as a two-argument suspend block. invoke
 * always builds a fresh job through create, copying owner and caseId, and starts it, so each
 * launch gets its own started flag. started is the resume state: false means the animation has not
 * been launched, and true means this call is resuming after animateTo suspended.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Case 0 animates the node to its expanded state; case 1 to the current drag fraction unless already running
class ScaleAnimationJob(@JvmField val owner: ScaleNode, completion: Continuation<Any?>?, @JvmField val caseId: Byte) :
    CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var started: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // scope and completion are cast, then a new job runs from its first step with Unit as
        // input.
        val unit = Unit
        val taskScope = scope as CoroutineScope?
        val continuation = completion as Continuation<Any?>?
        when (caseId) {
            0.toByte() -> return (create(continuation, taskScope) as ScaleAnimationJob).invokeSuspend(Result.success(unit))
            else -> return (create(continuation, taskScope) as ScaleAnimationJob).invokeSuspend(Result.success(unit))
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        // value is ignored. Only caseId decides the copy, and any caseId other than 0 becomes 1.
        when (caseId) {
            0.toByte() -> return ScaleAnimationJob(owner, completion, 0.toByte())
            else -> return ScaleAnimationJob(owner, completion, 1.toByte())
        }
    }

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // A failed outcome is thrown here, as each branch below would rethrow it first.
        val result = outcome.getOrThrow()
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit

        when (caseId) {
            0.toByte() -> {
                if (started) {
                    if (!started) {
                        InternalChecks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, a failed result is rethrown, and otherwise the job ends with
                    // Unit.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animator = owner.animator
                    // Example: expanded true animates to 1, and false animates to 0.
                    val target = if (owner.expanded) 1.0f else 0.0f
                    started = true
                    val outcome = animator.animatable.animateTo(this, target)
                    // Returning the suspended marker hands control back, and invokeSuspend runs
                    // again when animateTo completes.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            else -> {
                if (started) {
                    if (!started) {
                        InternalChecks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // If an animation is already running, the job finishes at once without
                    // starting another.
                    if (!(owner.animator.animatable.runningState.value as Boolean)) {
                        val animator = owner.animator
                        // Example: a dragOffset of 30 with maxOffset 120 targets 0.25. A maxOffset
                        // of 0 gives an infinite or NaN target rather than an exception.
                        val target = owner.dragOffset.floatValue() / owner.maxOffset()
                        started = true
                        val outcome = animator.animatable.animateTo(this, target)
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
        }
    }
}
