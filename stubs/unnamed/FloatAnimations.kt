/*
 * Stand-ins for androidx.compose.animation.core's Animatable of a Float (FloatAnimator, an
 * AnimatableValue), AnimationState of a Float (FloatAnimationState) with its animateTo
 * (animateState), and the unidentified holder of such a state that ActionCoroutine's kind 5
 * animates (OffsetAnimation). No animation runs: animating sets the target value at once.
 */
package unnamed

class FloatAnimator(initialValue: Float) : AnimatableValue(initialValue, null, 0.01f, 0) {
    /** Animatable.animateTo: the value becomes the target at once. */
    suspend fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float>) {
        value = targetValue
    }
}

class FloatAnimationState(@JvmField var value: Float)

class OffsetAnimation(@JvmField val state: FloatAnimationState)

/**
 * AnimationState.animateTo: the value becomes the target at once and block sees that one (last)
 * frame, with the state as its scope.
 */
suspend fun animateState(
    state: FloatAnimationState,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
    sequentialAnimation: Boolean,
    block: FloatAnimationState.() -> Unit,
) {
    state.value = targetValue
    state.block()
}
