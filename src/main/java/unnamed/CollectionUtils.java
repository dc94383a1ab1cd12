/*
 * Renamed kotlin-stdlib collection functions (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** collectionSizeOrDefault(10): the size of a Collection, otherwise 10. */
    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
