/*
 * Renamed kotlin-stdlib set function (kotlin.collections.SetsKt.plus) called from Java.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetOps {
    public static Set plus(Set set, Object element) {
        return SetsKt.plus(set, element);
    }
}
