/*
 * Steps a pager one page back or forward only while the target index stays within 0 until
 * pageCount, or runs a default-priority scroll block.
 */
package unnamed

internal suspend fun scrollToPreviousPage(pager: Pager) {
    if (pager.currentPage - 1 >= 0) {
        pager.scrollToPage(pager.currentPage - 1, 0f, springSpec())
    }
}
internal suspend fun scrollToNextPage(pager: Pager) {
    if (pager.currentPage + 1 < pager.pageCount) {
        pager.scrollToPage(pager.currentPage + 1, 0f, springSpec())
    }
}
internal suspend fun scrollStepOnDefault(pager: Pager) {
    scrollPager(pager, ScrollPriority.Default) { runScrollBlock() }
}
