/*
 * Presents the slice of a backing list from offset (inclusive) to end (exclusive) as a list of its
 * own. Every read and write adds offset to the caller's index and then goes to the backing list.
 * Adds and removes made through the view also move end, so the view grows and shrinks with them.
 * The mode byte picks which index-check helper runs and whether bulk operations check their
 * argument for null first; the list behaviour is the same in both modes. Iterators and sub-views
 * receive the same mode.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * View of the range [offset, end) of a backing list; changes go through to the backing list.
 */
public final class OffsetList implements List, ListBase {
    /**
     * Chooses ListChecks (0) or ListChecksFallback (any other value) for index checks, and is
     * passed on to iterators and sub-views.
     */
    public final byte mode;

    public final List backing;

    /**
     * First backing index that belongs to the view; view index 0 maps here. It never changes, so
     * inserts and removals only shift end.
     */
    public final int offset;

    /**
     * One past the last backing index in the view. Only this class's own add and remove paths
     * update it; for example, offset 2 and end 5 give size 3, and get(1) reads backing index 3.
     */
    public int end;

    public OffsetList(List list, int i, int i2, byte mode) {
        this.mode = mode;
        this.backing = list;
        this.offset = i;
        this.end = i2;
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.mode) {
            case 0:
                // Appending means inserting at backing index end, which is just after the view's
                // last element; end then grows by one to take in the new element.
                this.backing.add(this.end++, obj);
                return true;
            default:
                this.backing.add(this.end++, obj);
                return true;
        }
    }

    @Override
    public final void add(int i, Object obj) {
        switch (this.mode) {
            case 0:
                // The view index is turned into a backing index by adding offset, so add(0, x)
                // inserts at the view's first slot.
                this.backing.add(this.offset + i, obj);
                this.end++;
                return;
            default:
                this.backing.add(this.offset + i, obj);
                this.end++;
                return;
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        switch (this.mode) {
            case 0:
                // In mode 0 this throws NullPointerException for a null collection before the
                // backing list changes.
                collection.getClass();
                this.backing.addAll(this.offset + i, collection);
                // End grows by the collection's size read after insertion, and the result is true
                // only if that size is non-zero.
                this.end += collection.size();
                return collection.size() > 0;
            default:
                this.backing.addAll(this.offset + i, collection);
                int size = collection.size();
                this.end = size + this.end;
                return size > 0;
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.mode) {
            case 0:
                elements.getClass();
                // Inserting at end puts all the elements right after the view's current last
                // element.
                this.backing.addAll(this.end, elements);
                this.end += elements.size();
                return elements.size() > 0;
            default:
                this.backing.addAll(this.end, elements);
                int size = elements.size();
                this.end = size + this.end;
                return size > 0;
        }
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0:
                // Removal runs from the highest index down, so each removal leaves the lower
                // indexes still to be removed where they were; going upward would skip every other
                // element.
                for (int i = this.end - 1; i >= this.offset; i--) {
                    this.backing.remove(i);
                }
                // After the loop the view is empty and begins and ends at offset.
                this.end = this.offset;
                return;
            default:
                for (int i2 = this.end - 1; i2 >= this.offset; i2--) {
                    this.backing.remove(i2);
                }
                this.end = this.offset;
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                int i = this.end;
                for (int i2 = this.offset; i2 < i; i2++) {
                    // Matches use CoreUtils.areEqual, and the scan is limited to [offset, end), so
                    // equal elements outside the view are not found.
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i2), obj)) {
                        return true;
                    }
                }
                return false;
            default:
                int i3 = this.end;
                for (int i4 = this.offset; i4 < i3; i4++) {
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i4), obj)) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final boolean containsAll(Collection elements) {
        switch (this.mode) {
            case 0:
                elements.getClass();
                Iterator it = elements.iterator();
                while (it.hasNext()) {
                    if (!contains(it.next())) {
                        return false;
                    }
                }
                return true;
            default:
                Iterator it2 = elements.iterator();
                while (it2.hasNext()) {
                    if (!contains(it2.next())) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.mode) {
            case 0:
                // Checks that i is inside the view's size before offset is added; without this
                // check an index past the view would read neighbouring backing elements.
                ListChecks.checkElementIndex(i, this);
                return this.backing.get(this.offset + i);
            default:
                ListChecksFallback.checkElementIndex(i, this);
                return this.backing.get(this.offset + i);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.mode) {
            case 0:
                int i = this.end;
                for (int i2 = this.offset; i2 < i; i2++) {
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i2), obj)) {
                        // Converts the backing index back to a view index; with offset 2, a match
                        // at backing index 4 returns 2.
                        return i2 - this.offset;
                    }
                }
                return -1;
            default:
                int i3 = this.end;
                for (int i4 = this.offset; i4 < i3; i4++) {
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i4), obj)) {
                        return i4 - this.offset;
                    }
                }
                return -1;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return this.end == this.offset;
            default:
                return this.end == this.offset;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new OffsetListIterator(this, 0, (byte) 0);
            default:
                return new OffsetListIterator(this, 0, (byte) 1);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.mode) {
            case 0:
                // Scans backwards from the view's last element, so the last match wins.
                for (int i = this.end - 1; this.offset <= i; i--) {
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i), obj)) {
                        return i - this.offset;
                    }
                    // Stops as soon as the offset element has been checked, so the loop never goes
                    // below the view.
                    if (i == this.offset) {
                        return -1;
                    }
                }
                return -1;
            default:
                for (int i2 = this.end - 1; this.offset <= i2; i2--) {
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i2), obj)) {
                        return i2 - this.offset;
                    }
                    if (i2 == this.offset) {
                        return -1;
                    }
                }
                return -1;
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.mode) {
            case 0:
                return new OffsetListIterator(this, 0, (byte) 0);
            default:
                return new OffsetListIterator(this, 0, (byte) 1);
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.mode) {
            case 0:
                return new OffsetListIterator(this, i, (byte) 0);
            default:
                return new OffsetListIterator(this, i, (byte) 1);
        }
    }

    @Override
    public final Object remove(int i) {
        switch (this.mode) {
            case 0:
                ListChecks.checkElementIndex(i, this);
                // End shrinks by one because the backing list closed the gap inside the view.
                Object obj = this.backing.remove(this.offset + i);
                this.end--;
                return obj;
            default:
                ListChecksFallback.checkElementIndex(i, this);
                Object obj2 = this.backing.remove(this.offset + i);
                this.end--;
                return obj2;
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                int i = this.end;
                int i2 = this.offset;
                for (int i3 = i2; i3 < i; i3++) {
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i3), obj)) {
                        // Only the first match is removed; a second equal element stays.
                        this.backing.remove(i3);
                        this.end--;
                        return true;
                    }
                }
                return false;
            default:
                int i4 = this.end;
                int i5 = this.offset;
                for (int i6 = i5; i6 < i4; i6++) {
                    if (SubscriptionComposablesKt.areEqual(this.backing.get(i6), obj)) {
                        this.backing.remove(i6);
                        this.end--;
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.mode) {
            case 0:
                // Each element of the argument is removed until no match is left; removeAll([a]) on
                // a view [a, a] leaves []. The result is true when end moved.
                elements.getClass();
                int i = this.end;
                Iterator it = elements.iterator();
                while (it.hasNext()) {
                    Object element = it.next();
                    while (remove(element)) {
                    }
                }
                return i != this.end;
            default:
                int i2 = this.end;
                Iterator it2 = elements.iterator();
                while (it2.hasNext()) {
                    Object element = it2.next();
                    while (remove(element)) {
                    }
                }
                return i2 != this.end;
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.mode) {
            case 0:
                elements.getClass();
                int i = this.end;
                int oldEnd = i;
                while (true) {
                    // Walks from end-1 down to offset, so removing index i does not shift the
                    // indexes still to be visited.
                    i--;
                    if (this.offset > i) {
                        break;
                    }
                    // Membership is decided by the argument's own contains, not
                    // CoreUtils.areEqual.
                    if (!elements.contains(this.backing.get(i))) {
                        this.backing.remove(i);
                        this.end--;
                    }
                    // Stops after the offset element so the walk never leaves the view; for
                    // example, end 5 and offset 2 visit 4, 3 and 2.
                    if (i == this.offset) {
                        break;
                    }
                }
                return oldEnd != this.end;
            default:
                int i2 = this.end;
                int oldEnd2 = i2;
                while (true) {
                    i2--;
                    if (this.offset > i2) {
                        break;
                    }
                    if (!elements.contains(this.backing.get(i2))) {
                        this.backing.remove(i2);
                        this.end--;
                    }
                    if (i2 == this.offset) {
                        break;
                    }
                }
                return oldEnd2 != this.end;
        }
    }

    @Override
    public final Object set(int i, Object obj) {
        switch (this.mode) {
            case 0:
                ListChecks.checkElementIndex(i, this);
                return this.backing.set(this.offset + i, obj);
            default:
                ListChecksFallback.checkElementIndex(i, this);
                return this.backing.set(this.offset + i, obj);
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return this.end - this.offset;
            default:
                return this.end - this.offset;
        }
    }

    @Override
    public final List subList(int i, int i2) {
        switch (this.mode) {
            case 0:
                // A sub-view is built on this view rather than on the backing list, so its indexes
                // are relative to this view and its changes pass through here and keep this end
                // current.
                ListChecks.checkRangeIndexes(this, i, i2);
                return new OffsetList(this, i, i2, (byte) 0);
            default:
                ListChecksFallback.checkRangeIndexes(this, i, i2);
                return new OffsetList(this, i, i2, (byte) 1);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.mode) {
            case 0:
                // Both modes copy the view's elements through CollectLatest helpers and so reflect
                // the view's current range.
                return CollectLatest.toArrayDefault(this);
            default:
                return CollectLatest.toArrayDefault(this);
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch (this.mode) {
            case 0:
                // In mode 0 a null target array throws NullPointerException before the copy.
                array.getClass();
                return CollectLatest.toArrayTyped(this, array);
            default:
                return CollectLatest.toArrayTyped(this, array);
        }
    }
}
