/*
 * Stand-in for foundation's measured pager page (MeasuredPage): its main-axis offset, moved by a
 * scroll delta.
 */
package unnamed;

public class MeasuredItem {
    public int offset;

    public void applyScrollDelta(int delta) {
        offset += delta;
    }
}
