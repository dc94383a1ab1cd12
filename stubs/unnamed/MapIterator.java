/*
 * Stand-in for androidx.arch.core SafeIterableMap.ListIterator: walks from start to expectedEnd
 * (mode 0 forward along next, otherwise backward along previous) and steps past removed entries.
 */
package unnamed;

import java.util.Iterator;

/**
 * One class covers both walks: mode 0 steps like the library's ascending iterator and any other
 * mode like its descending one, with no subclasses.
 */
public final class MapIterator extends IteratorHolder implements Iterator {
    public Node expectedEnd;
    public Node nextNode;
    public final byte mode;

    public MapIterator(Node start, Node expectedEnd, byte mode) {
        this.expectedEnd = expectedEnd;
        this.nextNode = start;
        this.mode = mode;
    }

    private Node forward(Node entry) {
        return mode == 0 ? entry.next : entry.previous;
    }

    private Node backward(Node entry) {
        return mode == 0 ? entry.previous : entry.next;
    }

    private Node following() {
        if (nextNode == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(nextNode);
    }

    @Override
    public void supportRemove(Node entry) {
        if (expectedEnd == entry && entry == nextNode) {
            nextNode = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextNode == entry) {
            nextNode = following();
        }
    }

    @Override
    public boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public Object next() {
        Node result = nextNode;
        nextNode = following();
        return result;
    }
}
