/*
 * Moves animatable to target. It returns early when the value already equals target and snaps when
 * shouldAnimate is false. Otherwise it picks an ElevationDefaults setting for Animatable.a,
 * snapping when none applies.
 */
package unnamed

suspend fun runDpAnimation(
    animatable: Animatable,
    target: Float,
    shouldAnimate: Boolean,
    animate: ButtonElevation,
    animationSpec: Interaction?,
) {
    if (ry.b((animatable.e.getValue() as ry).e, target)) {
        return
    }
    if (!shouldAnimate) {
        animatable.e(ry(target))
        return
    }
    val currentValue = (animatable.e.getValue() as ry).e
    // A current value equal to 0.0f gives PressInteractionPress, and one equal to animate.a gives
    // HoverInteractionEnter.
    val lerpResult = when {
        ry.b(currentValue, 0.0f) -> PressInteractionPress(0L)
        ry.b(currentValue, animate.a) -> HoverInteractionEnter()
        ry.b(currentValue, 0.0f) -> FocusInteractionFocus()
        else -> null
    }
    // A non-null animationSpec decides alone, and lerpResult is then ignored.
    val selectedAnimation = if (animationSpec != null) {
        when (animationSpec) {
            is PressInteractionPress, is DragInteractionStart, is HoverInteractionEnter, is FocusInteractionFocus -> ElevationDefaults.a
            else -> null
        }
    } else if (lerpResult != null) {
        when (lerpResult) {
            is PressInteractionPress, is DragInteractionStart -> ElevationDefaults.b
            is HoverInteractionEnter -> ElevationDefaults.c
            is FocusInteractionFocus -> ElevationDefaults.b
            else -> null
        }
    } else {
        null
    }
    if (selectedAnimation != null) {
        Animatable.a(animatable, ry(target), selectedAnimation, 12)
    } else {
        animatable.e(ry(target))
    }
}
