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

    /**
     * Compose ui's alignment-line lookup for a coordinator without a lookahead delegate: no
     * alignment lines are kept here, so AlignmentLine.Unspecified (Integer.MIN_VALUE).
     */
    public static int alignmentLine(LayoutCoordinator coordinator, AlignmentKey alignmentLine) {
        return Integer.MIN_VALUE;
    }
}
