/*
 * Renamed kotlin-stdlib listOf(element) (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
