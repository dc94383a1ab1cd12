/*
 * Renamed kotlin-stdlib collection helper (CollectionsKt.collectionSizeOrDefault) called from Java.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class wl {
    /** The size of a Collection, otherwise 10. */
    public static int t0(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
