/*
 * Stand-ins for androidx.compose.foundation.pager's PagerState (also ActionTarget; Pager is the
 * name ScrollStepCoroutine gives it) as ScrollToPageAction and ScrollStepCoroutine use it, with the
 * pieces those take, kept as data: nothing is laid out or scrolled here, so the visible pages are
 * the first visible one alone and scrollBy consumes nothing.
 * - PagerState: pageCount and currentPage (l()), the first visible page (e), the target page
 *   holder (s), the visible pages (n()), snapToItem (v), the page size with spacing (q()), the
 *   current page offset fraction (m()), the smallest and largest scroll offsets (h, g), scroll;
 * - ScrollAction: LazyLayoutScrollScope (scrollBy through the scroll scope);
 * - currentPositionOf: the absolute scroll offset; animateScrollBy: animation-core's animate from
 *   0 to the target, which reaches the target at once;
 * - scrollPager and runScrollBlock: an unidentified scroll with a priority and the block it runs.
 */
package unnamed

import kotlin.math.roundToLong
import kotlinx.coroutines.sync.withLock

typealias Pager = PagerState

class PagerState(@JvmField val pageCount: Int) : ActionTarget {
    @JvmField var currentPage: Int = 0
    @JvmField var e: Int = 0
    @JvmField val s = PagerScrollPosition()
    @JvmField var pageSizeWithSpacing: Int = 0
    @JvmField var h: Long = 0L
    @JvmField var g: Long = 0L
    @JvmField val scrollableState = ScrollableController()

    fun k(page: Int): Int = page.coerceIn(0, (pageCount - 1).coerceAtLeast(0))

    fun n(): PagerLayoutInfo = PagerLayoutInfo(listOf(PageInfo(e)))

    fun v(page: Int, offsetFraction: Float, forceRemeasure: Boolean) {
        currentPage = page
        e = page
    }

    fun q(): Int = pageSizeWithSpacing

    fun l(): Int = currentPage

    fun m(): Float = 0f

    suspend fun scroll(priority: ScrollPriority = ScrollPriority.Default, block: suspend ScrollReceiver.() -> Unit) {
        scrollableState.mutex.mutex.withLock { block(scrollableState.scrollScope) }
    }
}

class PagerScrollPosition {
    @JvmField var targetPage: Int = 0

    fun h(page: Int) {
        targetPage = page
    }
}

class PagerLayoutInfo(@JvmField val a: List<PageInfo>)

class PageInfo(@JvmField val a: Int)

class ScrollAction(@JvmField val scope: ScrollReceiver, @JvmField val state: PagerState) : ScrollReceiver {
    override fun scrollBy(pixels: Float): Float = scope.scrollBy(pixels)
}

fun currentPositionOf(state: PagerState): Long =
    state.l().toLong() * state.q() + (state.m() * state.q()).roundToLong()

suspend fun animateScrollBy(targetValue: Float, animationSpec: AnimationSpec<Float>, block: (value: Float, velocity: Float) -> Unit) {
    block(targetValue, 0f)
}

suspend fun scrollPager(pager: PagerState, priority: ScrollPriority, block: suspend ScrollReceiver.() -> Unit) {
    pager.scroll(priority, block)
}

fun ScrollReceiver.runScrollBlock() {
}
