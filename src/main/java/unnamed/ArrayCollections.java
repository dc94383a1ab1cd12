/*
 * Renamed kotlin-stdlib listOf(vararg) (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArrayCollections {
    public static List fromArray(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
