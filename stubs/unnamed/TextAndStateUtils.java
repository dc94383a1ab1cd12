/*
 * Stand-in for foundation text's word boundaries (wordStart/wordEnd, with a word BreakIterator as
 * Compose's WordBoundary) and the runtime's rememberUpdatedState (the real one), merged in one
 * class.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.text.BreakIterator;

public final class TextAndStateUtils {
    /** The start of the word at offset. */
    public static int wordStart(String text, int offset) {
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text);
        int clamped = Math.max(0, Math.min(offset, text.length()));
        return Math.max(0, words.preceding(clamped < text.length() ? clamped + 1 : clamped));
    }

    /** The end of the word at offset. */
    public static int wordEnd(String text, int offset) {
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text);
        int clamped = Math.max(0, Math.min(offset, text.length()));
        int end = clamped < text.length() ? words.following(clamped) : clamped;
        return end == BreakIterator.DONE ? text.length() : end;
    }

    /** rememberUpdatedState(value) */
    public static State<Object> rememberState(Object value, ComposeContext composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }
}
