/*
 * Stand-in for androidx.compose.ui.geometry.MutableRect as Matrix4.mapBounds takes it: left, top,
 * right and bottom, written in place.
 */
package unnamed;

public final class FloatBounds {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
