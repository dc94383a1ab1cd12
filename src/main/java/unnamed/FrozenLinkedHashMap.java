/*
 * LinkedHashMap that can be frozen. Every mutator calls checkMutable first, put and putAll reject
 * null keys or values, and equals and hashing compare byte arrays by content. EMPTY_MAP is a
 * shared frozen instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedHashMap extends LinkedHashMap {

    public static final FrozenLinkedHashMap EMPTY_MAP;
    /**
     * The no-arg constructor sets this to true. The copying constructor leaves it false, so copies
     * start read-only.
     */
    public boolean mutable;

    static {
        (EMPTY_MAP = new FrozenLinkedHashMap()).mutable = false;
    }

    public FrozenLinkedHashMap() {
        this.mutable = true;
    }

    /**
     * Byte arrays hash by content: start from the length and fold in n*31+b, so {1,2} gives 2,
     * then 63, then 1955. A result of 0 becomes 1. UnhashableValue always throws.
     */
    public static int hashOf(final Object o) {
        if (o instanceof byte[]) {
            final byte[] array = (byte[])o;
            int n = array.length;
            for (final byte b : array) {
                n = n * 31 + b;
            }
            if (n == 0) {
                return 1;
            }
            return n;
        }
        else {
            if (o instanceof UnhashableValue) {
                throw new UnsupportedOperationException();
            }
            return o.hashCode();
        }
    }

    public final void checkMutable() {
        if (this.mutable) {
            return;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (this.isEmpty()) {
            // An empty map always returns the shared empty set.
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        final Map map = (Map)obj;
        if (this == map) {
            return true;
        }
        if (this.size() != map.size()) {
            return false;
        }
        for (final Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            final Object value = entry.getValue();
            final Object value2 = map.get(entry.getKey());
            // Byte arrays are compared with Arrays.equals to match hashOf. Values never null,
            // because put rejects them.
            if (value instanceof byte[] && value2 instanceof byte[]) {
                if (Arrays.equals((byte[])value, (byte[])value2)) {
                    continue;
                }
                return false;
            }
            else {
                if (!value.equals(value2)) {
                    return false;
                }
                continue;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The total is the sum of keyHash XOR valueHash over all entries, so entry order does not
        // change it.
        int n = 0;
        for (final Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
            n += (hashOf(entry.getKey()) ^ hashOf(entry.getValue()));
        }
        return n;
    }

    @Override
    public final Object put(final Object o, final Object o2) {
        this.checkMutable();
        // The getClass calls throw NullPointerException on a null key or value before anything is
        // stored.
        o.getClass();
        o2.getClass();
        return super.put(o, o2);
    }

    @Override
    public final void putAll(final Map map) {
        this.checkMutable();
        // Every entry is checked before super.putAll, so one null leaves the map unchanged.
        for (final Object next : map.keySet()) {
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(final Object o) {
        this.checkMutable();
        return super.remove(o);
    }

    public FrozenLinkedHashMap(final Map map) {
        super(map);
    }
}
