/*
 * Renamed kotlin-stdlib string functions (kotlin.text.StringsKt) called from Java.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringSearchKt {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
