/*
 * Wraps a packed long whose high 32 bits and low 32 bits are float bit patterns; equality and
 * hashing use the long alone.
 */
package unnamed;

public final class DpOffset {
    public final long a;

    public DpOffset(long a) {
        this.a = a;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof DpOffset) && this.a == ((DpOffset) obj).a;
    }

    public final int hashCode() {
        return Long.hashCode(this.a);
    }

    public final String toString() {
        long packed = this.a;
        // Both halves NaN marks the unspecified offset.
        if (packed == 9205357640488583168L) {
            return "DpOffset.Unspecified";
        }
        // Each half is turned back into a float with intBitsToFloat and then formatted by ry.c.
        return "(" + ry.c(Float.intBitsToFloat((int) (packed >> 32))) + ", " + ry.c(Float.intBitsToFloat((int) (packed & 4294967295L))) + ')';
    }
}
