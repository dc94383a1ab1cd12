/*
 * Renamed kotlin-stdlib joinToString (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionJoins {
    /**
     * joinToString with the library's default-argument mask: bits 1, 2 and 4 take the default
     * separator ", ", prefix and postfix "", bits 8 and 16 the default limit -1 and truncation
     * text "...".
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...", transform);
    }
}
