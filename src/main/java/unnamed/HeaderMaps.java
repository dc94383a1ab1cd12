/*
 * Merged bucket of renamed statics. Here: kotlin-stdlib's MapsKt.mapCapacity called from Java, and
 * the app's "settings" SharedPreferences (store), which LanretixApp assigns first at start.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.collections.MapsKt;

public final class HeaderMaps {
    /** The "settings" preferences; null until LanretixApp.onCreate sets it (a lateinit). */
    public static SharedPreferences store;

    /** The HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
