/*
 * Stand-in for a merged foundation lambda class with two kinds that LaunchBlock uses. Kind 5 is
 * bring-into-view's cancellation handler: it takes the request out of the queue. Kind 17 is the
 * overscroll handler of LaunchBlock case 19 (delegate and state); nothing is scrolled here, so it
 * does nothing.
 */
package unnamed

class HandlerLambda(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind.toInt() == 5) {
            (first as BringIntoViewRequestQueue).requests.remove(second)
        }
    }
}
