/*
 * Copies the selected text of viewModel to the clipboard held in viewModel.g.
 */
package unnamed

// Copies the selected text; when requested, the selection is first collapsed to its end.
suspend fun `copyToClipboardContinuation`(viewModel: cv1, withDetail: Boolean) {
    var selectedText: ya? = null
    // When gw1.c is true for the range, selectedText stays null, so neither the collapse nor the
    // copy happens.
    if (!gw1.c(viewModel.l().b)) {
        selectedText = la0.l(viewModel.l())
        if (withDetail) {
            val end = gw1.e(viewModel.l().b)
            // Makes a zero-length range at the old end, e.g. 3..7 becomes 7..7, keeping the text.
            val collapsedValue = cv1.b(viewModel.l().a, sa0.d(end, end))
            viewModel.c.h(collapsedValue)
            viewModel.r(ca0.None)
        }
    }
    if (selectedText != null) {
        val clipboard = viewModel.g
        // A null clipboard skips the copy without error.
        if (clipboard != null) {
            val clipEntry = kh0.R(selectedText)
            (clipboard as g4).a.a.setPrimaryClip(clipEntry.a)
        }
    }
}
