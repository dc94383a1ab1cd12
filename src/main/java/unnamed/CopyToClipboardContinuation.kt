/*
 * Copies the selected text of viewModel to the clipboard held in viewModel.g.
 */
package unnamed

// Copies the selected text; when requested, the selection is first collapsed to its end.
suspend fun `copyToClipboardContinuation`(viewModel: SelectionManager, withDetail: Boolean) {
    var selectedText: StyledText? = null
    // When gw1.c is true for the range, selectedText stays null, so neither the collapse nor the
    // copy happens.
    if (!viewModel.value.selection.collapsed) {
        selectedText = viewModel.value.selectedText()
        if (withDetail) {
            val end = viewModel.value.selection.max
            // Makes a zero-length range at the old end, e.g. 3..7 becomes 7..7, keeping the text.
            val collapsedValue = SelectionManager.createValue(viewModel.value.styledText, textSpan(end, end))
            viewModel.onValueChange(collapsedValue)
            viewModel.setHandleState(HandleMode.None)
        }
    }
    if (selectedText != null) {
        val clipboard = viewModel.clipboard
        // A null clipboard skips the copy without error.
        if (clipboard != null) {
            val clipEntry = selectedText.toClipEntry()
            (clipboard as AndroidClipboard).platform.manager.setPrimaryClip(clipEntry.clipData)
        }
    }
}
