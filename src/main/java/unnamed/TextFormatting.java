/*
 * Renamed kotlin-stdlib text helper: trimMargin with the default "|" margin prefix
 * (kotlin.text.StringsKt.trimMargin).
 */
package unnamed;

import kotlin.text.StringsKt;

public final class TextFormatting {
    private TextFormatting() {
    }

    public static String trimMargin(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
