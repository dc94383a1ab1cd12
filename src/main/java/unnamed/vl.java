/*
 * Renamed kotlin-stdlib collection functions (kotlin.collections.CollectionsKt) called from Java.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class vl {
    /** plus: the elements of first followed by those of second. */
    public static List I0(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    /** distinct */
    public static List y0(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /** drop(count) */
    public static List z0(int count, List list) {
        return CollectionsKt.drop(list, count);
    }

    /** first */
    public static Object A0(List list) {
        return CollectionsKt.first(list);
    }

    /** toList */
    public static List N0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
