/*
 * Renamed kotlin-stdlib string function (kotlin.text.StringsKt.startsWith) called from Java.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class rp1 {
    public static boolean a0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
