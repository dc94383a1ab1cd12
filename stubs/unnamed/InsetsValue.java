/*
 * Stand-in for androidx.compose.foundation.layout.InsetsValues (left, top, right, bottom in
 * pixels), kept as data.
 */
package unnamed;

public final class InsetsValue {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValue(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
