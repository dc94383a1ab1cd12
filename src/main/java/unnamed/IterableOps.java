/*
 * Renamed kotlin-stdlib collection functions (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Each method forwards to the kotlin-stdlib CollectionsKt function of the same name, taking and
 * returning raw Set, List and Comparator types so Java callers need no generics; firstOrNull gives
 * null for an empty list.
 */
public final class IterableOps {
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List distinct(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
