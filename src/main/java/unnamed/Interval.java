/*
 * Index range from start to end with value equality. The constructor requires start >= 0 and end
 * >= start.
 */
package unnamed;

public final class Interval {
    public final int end;
    public final int start;

    public Interval(int i, int i2) {
        this.start = i;
        this.end = i2;
        // Both fields are assigned before the checks run, and failures go to ArgumentChecks.fail.
        // For example, (3, 3) passes as an empty range, while (2, 1) fails the second check.
        if (!(i >= 0)) {
            ArgumentChecks.fail("negative start index");
        }
        if (!(i2 >= i)) {
            ArgumentChecks.fail("end index greater than start");
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Interval) {
            Interval interval = (Interval) obj;
            return this.start == interval.start && this.end == interval.end;
        }
        return false;
    }

    public final int hashCode() {
        // Computes start*31 + end, so (2, 5) hashes to 67.
        return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
    }

    public final String toString() {
        return new StringBuilder("Interval(start=").append(this.start).append(", end=").append(this.end).append(')').toString();
    }
}
