/*
 * Renamed kotlin-stdlib string function (kotlin.text.StringsKt) called from Java.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class kp1 {
    /** split(delimiters) with ignoreCase false and no limit. */
    public static List o0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
