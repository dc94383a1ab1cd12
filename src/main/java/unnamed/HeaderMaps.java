/*
 * Merged bucket of renamed statics. Here: kotlin-stdlib's MapsKt.mapCapacity called from Java.
 */
package unnamed;

import kotlin.collections.MapsKt;

public final class HeaderMaps {
    /** The HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
