/*
 * Insertion-ordered map built as a doubly linked list of Node objects between head and tail, with
 * a size count. Each iterator it hands out is recorded in a weak map. removeEntry tells every
 * recorded iterator about the node it unlinks, so iteration can go on while entries are removed.
 * equals, hashCode and toString all walk the list through iterator(), so each call records one
 * more iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Node head;
    public Node tail;
    /**
     * The keys are the live iterators and the Boolean.FALSE values carry no meaning; weak keys let
     * an iterator that is no longer reachable drop out of the map.
     */
    public final WeakHashMap iteratorHolders = new WeakHashMap();
    public int size = 0;

    /**
     * Linear search from head that uses the stored key's equals, so lookup takes O(n) time.
     * Returns null when no key matches.
     */
    public Node findEntry(Object obj) {
        Node node = this.head;
        while (node != null && !node.key.equals(obj)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Returns null both when the key is absent and when its value is null, and leaves size
     * unchanged only in the first case.
     */
    public Object removeEntry(Object obj) {
        Node findEntry = findEntry(obj);
        if (findEntry == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iteratorHolders;
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                ((IteratorHolder) it.next()).supportRemove(findEntry);
            }
        }
        // Unlinks the node; a missing neighbour means the node was head or tail, and that end
        // pointer moves to the other neighbour.
        Node node = findEntry.previous;
        Node next = findEntry.next;
        if (node != null) {
            node.next = next;
        } else {
            this.head = next;
        }
        Node node2 = findEntry.next;
        if (node2 != null) {
            node2.previous = node;
        } else {
            this.tail = node;
        }
        // Clears the removed node's links after the neighbours have been rewired.
        findEntry.next = null;
        findEntry.previous = null;
        return findEntry.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) object;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        // Entries are compared pairwise in insertion order, so two maps that hold the same entries
        // in a different order are not equal.
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (true) {
            MapIterator mapIterator = (MapIterator) it;
            if (!mapIterator.hasNext()) {
                break;
            }
            MapIterator mapIterator2 = (MapIterator) it2;
            if (!mapIterator2.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) mapIterator.next();
            Object next = mapIterator2.next();
            if (entry == null ? next != null : !entry.equals(next)) {
                return false;
            }
        }
        // Equal only when both iterators are used up, although the size check already makes
        // unequal lengths unlikely here.
        return !((MapIterator) it).hasNext() && !((MapIterator) it2).hasNext();
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, so the result does not depend on order; an empty map gives 0.
        Iterator it = iterator();
        int i = 0;
        while (true) {
            MapIterator mapIterator = (MapIterator) it;
            if (!mapIterator.hasNext()) {
                return i;
            }
            i += ((Map.Entry) mapIterator.next()).hashCode();
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Each iterator starts from the current head and tail; mode 0 is passed as a byte.
        MapIterator mapIterator = new MapIterator(this.head, this.tail, (byte) 0);
        this.iteratorHolders.put(mapIterator, Boolean.FALSE);
        return mapIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            MapIterator mapIterator = (MapIterator) it;
            if (!mapIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) mapIterator.next()).toString());
            // A separator is added only when another entry follows, so the output looks like [a,
            // b] with no trailing comma.
            if (mapIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
