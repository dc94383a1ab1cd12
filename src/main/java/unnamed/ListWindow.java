/*
 * Describes a window of size entries starting at startIndex within source; the constructor reports
 * a negative start, or a size of zero or less, through nf0.a.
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
            nf0.a("startIndex should be >= 0");
        }
        if (size <= 0) {
            nf0.a("size should be > 0");
        }
    }
}
