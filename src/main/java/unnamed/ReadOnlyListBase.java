/*
 * Renamed kotlin-stdlib read-only list base (kotlin.collections.AbstractList): implementations give
 * getSize and get, and the base supplies iteration, sub-lists, equals and hashCode.
 */
package unnamed;

import kotlin.collections.AbstractList;

public abstract class ReadOnlyListBase extends AbstractList {
    /** The argument is not used: AbstractList's constructor takes none. */
    public ReadOnlyListBase(int unused) {
    }
}
