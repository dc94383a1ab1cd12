/*
 * Renamed kotlin-stdlib toArray helpers of Kotlin collections (kotlin.jvm.internal.CollectionToArray)
 * called from Java.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.internal.CollectionToArray;

public final class CollectLatest {
    /** Collection.toArray(): the elements in iteration order in a new Object[]. */
    public static Object[] toArrayDefault(Collection collection) {
        return CollectionToArray.toArray(collection);
    }

    /** Collection.toArray(array): the elements in array when it is large enough, else in a new one. */
    public static Object[] toArrayTyped(Collection collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }
}
