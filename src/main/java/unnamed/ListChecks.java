/*
 * Renamed kotlin-stdlib list index checks (kotlin.collections.AbstractList's checkElementIndex and
 * checkRangeIndexes) called from Java with the list in place of its size.
 */
package unnamed;

import java.util.List;

import kotlin.collections.AbstractList;

public class ListChecks {
    /** Throws IndexOutOfBoundsException unless 0 <= index < list.size(). */
    public static void checkElementIndex(int index, List list) {
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, list.size());
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= fromIndex and toIndex <= list.size(), and
     * IllegalArgumentException when fromIndex > toIndex.
     */
    public static void checkRangeIndexes(List list, int fromIndex, int toIndex) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, list.size());
    }
}
