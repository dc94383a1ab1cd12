/*
 * Stand-ins for foundation text's TextFieldSelectionManager (SelectionManager) and what its cut
 * uses: TextFieldValue with getSelectedText/getTextBeforeSelection/getTextAfterSelection,
 * createTextFieldValue, HandleState (HandleMode), the undo manager's forced-snapshot flag,
 * AnnotatedString.Builder (StyledTextBuilder), ui-text's TextRange(start, end) (textSpan, over the
 * first commit's TextRange) and ui's AndroidClipboard, AndroidClipboardManager, ClipEntry and
 * toClipEntry (plain text on the platform clipboard). Kept as data; nothing is drawn.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager

class TextFieldValue(@JvmField val styledText: StyledText, @JvmField val selection: TextRange) {
    fun selectedText(): StyledText = StyledText(styledText.text.substring(selection.min, selection.max))

    fun textBeforeSelection(maxChars: Int): StyledText =
        StyledText(styledText.text.substring(maxOf(0, selection.min - maxChars), selection.min))

    fun textAfterSelection(maxChars: Int): StyledText =
        StyledText(styledText.text.substring(selection.max, minOf(selection.max + maxChars, styledText.text.length)))
}

fun textSpan(start: Int, end: Int): TextRange = TextRange(TextRange.pack(start, end))

enum class HandleMode { None, Selection, Cursor }

/** The undo manager as the cut sees it: handled is its forceNextSnapshot flag. */
class UndoManager {
    @JvmField var handled: Boolean = false
}

class SelectionManager {
    @JvmField var value: TextFieldValue = TextFieldValue(StyledText(""), TextRange(TextRange.Zero))
    @JvmField var onValueChange: (TextFieldValue) -> Unit = {}
    @JvmField var editable: Boolean = true
    /** The Clipboard (an AndroidClipboard), or null when there is none. */
    @JvmField var clipboard: Any? = null
    @JvmField val textState: UndoManager = UndoManager()
    @JvmField var handleState: HandleMode = HandleMode.None

    fun setHandleState(state: HandleMode) {
        handleState = state
    }

    companion object {
        /** createTextFieldValue */
        fun createValue(text: StyledText, selection: TextRange): TextFieldValue = TextFieldValue(text, selection)
    }
}

class StyledTextBuilder(text: StyledText) {
    private val text = StringBuilder(text.text)

    fun append(more: StyledText) {
        text.append(more.text)
    }

    fun build(): StyledText = StyledText(text.toString())
}

class AndroidClipboardManager(@JvmField val manager: ClipboardManager)

class AndroidClipboard(@JvmField val platform: AndroidClipboardManager)

class ClipEntry(@JvmField val clipData: ClipData)

fun StyledText.toClipEntry(): ClipEntry = ClipEntry(ClipData.newPlainText("plain text", text))
