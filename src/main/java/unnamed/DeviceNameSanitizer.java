/*
 * Renamed kotlin-stdlib string functions (kotlin.text.StringsKt) called from Java.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class DeviceNameSanitizer {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** contains(char) with ignoreCase false. */
    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** indexOf(char, startIndex) with ignoreCase false; mask is the unused default-argument mask. */
    public static int indexOfChar(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** split(delimiters) with ignoreCase false and no limit; mask is the unused default-argument mask. */
    public static List split(CharSequence text, char[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Throws IllegalArgumentException for a negative split limit. */
    public static void checkLimit(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    /** removeSurrounding(prefix, suffix) */
    public static String removeSurrounding(String text, char prefix, char suffix) {
        return StringsKt.removeSurrounding(text, String.valueOf(prefix), String.valueOf(suffix));
    }

    /** removeSurrounding(prefix, suffix) */
    public static String stripBrackets(String text, char prefix, char suffix) {
        return StringsKt.removeSurrounding(text, String.valueOf(prefix), String.valueOf(suffix));
    }
}
