/*
 * Wraps one long that stores a range. Static helpers read the two 32-bit halves, so callers can
 * work with raw longs without allocating.
 */
package unnamed;

/**
 * A range packed into a long: the first index in the upper 32 bits, the second in the lower 32 bits.
 */
public final class TextRange {
    public final long value;

    public static final long Zero = pack(0, 0);

    public static final int ZeroIndex = 0;

    public TextRange(long j) {
        this.value = j;
    }

    /** TextRange(start, end) as its packed long: start in the upper 32 bits, end in the lower. */
    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 4294967295L);
    }

    public boolean getCollapsed() {
        return getCollapsed(value);
    }

    public int getMin() {
        return getMin(value);
    }

    public int getMax() {
        return getMax(value);
    }

    public static boolean equalsPacked(long j, Object obj) {
        return (obj instanceof TextRange) && j == ((TextRange) obj).value;
    }

    public static final boolean equalsRange(long j, long j2) {
        return j == j2;
    }

    public static final boolean getCollapsed(long j) {
        // Collapsed means both ends are equal, so the range is empty.
        return ((int) (j >> 32)) == ((int) (j & 4294967295L));
    }

    public static final int getLength(long j) {
        // The length does not depend on direction; for (5, 2) the min is 2, the max is 5 and the
        // length is 3.
        return getMax(j) - getMin(j);
    }

    public static final int getMax(long j) {
        return Math.max((int) (j >> 32), (int) (j & 4294967295L));
    }

    public static final int getMin(long j) {
        return Math.min((int) (j >> 32), (int) (j & 4294967295L));
    }

    public static final boolean getReversed(long j) {
        // Reversed means the first index is greater than the second; (5, 2) is reversed and (2, 5)
        // is not.
        return ((int) (j >> 32)) > ((int) (j & 4294967295L));
    }

    public static String toRangeString(long j) {
        return Strings.appendEnd(new StringBuilder("TextRange(").append((int) (j >> 32)).append(", "), (int) (j & 4294967295L), ')');
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsPacked(this.value, obj);
    }

    @Override
    public final int hashCode() {
        long j = this.value;
        // Folds the high half into the low half with XOR, so equal values always hash alike.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return toRangeString(this.value);
    }
}
