/*
 * Renamed kotlin-stdlib listOf(vararg) (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFactory {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
