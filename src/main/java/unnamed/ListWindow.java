/*
 * Describes a window of size entries starting at startIndex within source; the constructor reports
 * a negative start, or a size of zero or less, with an IllegalArgumentException.
 */
package unnamed;

public final class ListWindow {
    public final int size;
    public final int startIndex;
    public final tl0 source;

    public ListWindow(int startIndex, int size, tl0 source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            throw new IllegalArgumentException("startIndex should be >= 0");
        }
        if (size <= 0) {
            throw new IllegalArgumentException("size should be > 0");
        }
    }
}
