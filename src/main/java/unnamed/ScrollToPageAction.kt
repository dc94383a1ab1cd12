/*
 * Runs the whole page change inside one scroll block: it may first jump near the target, then
 * animates the clamped pixel offset plus pageOffset.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Animates the scroll to [page]; when the page lies at least three pages outside the visible ones,
 * the pager first snaps closer to it.
 * @param page The target page to animate the scroll to.
 * @param pageOffset Extra distance added to the animated scroll.
 * @param animationSpec An [AnimationSpec] to move between pages.
 */
internal suspend fun PagerState.scrollToPage(
    page: Int,
    pageOffset: Float,
    animationSpec: AnimationSpec<Float>
) = scroll {
    val scrollAction = ScrollAction(this, this@scrollToPage)
    val target = k(page)
    s.h(target)

    val isForward = page > e
    val lastVisiblePage = n().a.last().a
    val distance = lastVisiblePage - e + 1
    val needsJumpCloser = if (isForward) page > n().a.last().a else page < e
    // A jump needs the target outside the checked range and at least 3 from e; for example
    // page=10, e=2 and lastVisiblePage=4 give distance 3 and a jump to 7.
    if (needsJumpCloser && abs(page - e) >= 3) {
        val newPosition = if (isForward) {
            (page - distance).coerceAtLeast(e)
        } else {
            (page + distance).coerceAtMost(e)
        }
        v(newPosition, 0f / q(), true)
    }

    val currentPage = l()
    val scrollOffset = ((page - currentPage) * q() - m() * q() + 0f).roundToInt()
    val newCurrentScrollPopsition = currentPositionOf(this@scrollToPage) + scrollOffset
    // Clamping into h..g keeps the animated distance inside that range; pageOffset is added
    // afterwards and is not clamped.
    val coercedScrollPosition = newCurrentScrollPopsition.coerceIn(h, g)
    val coercedScrollOffset = (coercedScrollPosition - currentPositionOf(this@scrollToPage)).toInt()

    // Scrolls by the change of the animated value since the previous frame.
    var previousValue = 0f
    // previousValue advances by what scrollBy returns, so each frame's delta is measured from the
    // amount already applied.
    animateScrollBy(coercedScrollOffset + pageOffset, animationSpec) { value, _ ->
        previousValue += scrollAction.scrollBy(value - previousValue)
    }
}
