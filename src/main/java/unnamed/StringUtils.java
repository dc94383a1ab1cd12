/*
 * Renamed kotlin-stdlib string function (kotlin.text.StringsKt.trim) called from Java.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
