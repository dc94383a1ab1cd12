/*
 * Moves animatable to target. It returns early when the value already equals target and snaps when
 * shouldAnimate is false. Otherwise it picks a d10 setting for w9.a, snapping when none applies.
 */
package unnamed

suspend fun runDpAnimation(
    animatable: w9,
    target: Float,
    shouldAnimate: Boolean,
    animate: xi,
    animationSpec: wg0?,
) {
    if (ry.b((animatable.e.getValue() as ry).e, target)) {
        return
    }
    if (!shouldAnimate) {
        animatable.e(ry(target))
        return
    }
    val currentValue = (animatable.e.getValue() as ry).e
    // A current value equal to 0.0f gives p81, and one equal to animate.a gives qc0.
    val lerpResult = when {
        ry.b(currentValue, 0.0f) -> p81(0L)
        ry.b(currentValue, animate.a) -> qc0()
        ry.b(currentValue, 0.0f) -> j50()
        else -> null
    }
    // A non-null animationSpec decides alone, and lerpResult is then ignored.
    val selectedAnimation = if (animationSpec != null) {
        when (animationSpec) {
            is p81, is wz, is qc0, is j50 -> d10.a
            else -> null
        }
    } else if (lerpResult != null) {
        when (lerpResult) {
            is p81, is wz -> d10.b
            is qc0 -> d10.c
            is j50 -> d10.b
            else -> null
        }
    } else {
        null
    }
    if (selectedAnimation != null) {
        w9.a(animatable, ry(target), selectedAnimation, 12)
    } else {
        animatable.e(ry(target))
    }
}
