/*
 * Stand-ins for animation-core's DurationBasedAnimationSpec (k00, create = vectorize),
 * VectorizedAnimationSpec (n12), TwoWayConverter (nz1; a = convertToVector), Easing (q00) and VectorizedTweenSpec (hn),
 * as SessionFactory (TweenSpec) takes them; kept as data, nothing animates.
 */
package unnamed

interface k00 {
    fun create(source: nz1?): n12
}

interface n12

open class nz1(@JvmField val a: Function1<Any?, Any?>)

interface q00

class hn(@JvmField val durationMillis: Int, @JvmField val easing: q00?) : n12
