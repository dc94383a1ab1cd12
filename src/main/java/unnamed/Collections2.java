/*
 * Renamed kotlin-stdlib list functions (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Collections2 {
    /** first: throws NoSuchElementException when the list is empty. */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    /** last: throws NoSuchElementException when the list is empty. */
    public static Object last(List list) {
        return CollectionsKt.last(list);
    }
}
