/*
 * Stand-ins for the androidx.compose.foundation bring-into-view pieces that LaunchBlock case 3
 * (ContentInViewNode.bringIntoView) uses, kept as data: the node (ContentNodeHolder.node) with its
 * viewport, request queue and animation flag; the queue's MutableVector of requests (RequestVector,
 * whose content the case reads); a request (the child's bounds source and the waiting
 * continuation); and the child's bounds (BoundsSource: what the bounds provider gives, with no
 * coordinate conversion). Nothing is scrolled here: runAnimation only marks an animation as running.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ContentNodeHolder(@JvmField val node: ContentInViewNode)

class ContentInViewNode {
    /** The visible area; null until the node is laid out. */
    @JvmField var viewport: Rect? = null
    @JvmField val requestQueue = BringIntoViewRequestQueue()
    @JvmField var isAnimating = false

    /** True when bounds lie wholly inside the viewport. */
    fun isFullyVisible(bounds: Rect): Boolean {
        val visible = viewport ?: return false
        return bounds.intersect(visible) == bounds
    }

    fun runAnimation(startTime: Long) {
        isAnimating = true
    }
}

class BringIntoViewRequestQueue {
    @JvmField val requests = RequestVector()
}

/** MutableVector<Request> with its content array open, as the queue's code reads it. */
class RequestVector {
    @JvmField var content: Array<Any?> = arrayOfNulls(16)
    @JvmField var size = 0

    fun add(index: Int, element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        System.arraycopy(content, index, content, index + 1, size - index)
        content[index] = element
        size++
    }

    fun remove(element: Any?): Boolean {
        val index = (0 until size).firstOrNull { content[it] == element } ?: return false
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return true
    }
}

class BringRequest(@JvmField val source: BoundsSource, @JvmField val continuation: CancellableContinuation<Unit>)

class BoundsSource(
    @JvmField val holder: ContentNodeHolder,
    @JvmField val layout: LayoutCoordinates,
    @JvmField val provider: () -> Rect?
) {
    fun bounds(): Rect? = provider()
}
