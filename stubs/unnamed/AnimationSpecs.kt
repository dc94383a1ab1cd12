/*
 * Stand-ins for androidx.compose.animation.core's AnimationSpec, SpringSpec with spring() (under
 * the name springSpec the files use) and TweenSpec, kept as data: no animation runs here.
 */
package unnamed

interface AnimationSpec<T>

class SpringSpec<T>(
    @JvmField val dampingRatio: Float,
    @JvmField val stiffness: Float,
    @JvmField val visibilityThreshold: T?,
) : AnimationSpec<T>

class TweenSpec<T>(@JvmField val durationMillis: Int) : AnimationSpec<T>

fun <T> springSpec(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): SpringSpec<T> =
    SpringSpec(dampingRatio, stiffness, visibilityThreshold)
