/*
 * Contract for a laid-out element's geometry. It gives the element's size and parent, whether it
 * is attached, and conversions of long-encoded offsets between local, root and window space. It
 * can also fill a float matrix with a transform. Conversions to and from another element take that
 * element as the source or the ancestor.
 */
package unnamed;

public interface LayoutCoordinates {
    long getSize();
    LayoutCoordinates getParentCoordinates();
    boolean isAttached();
    long localPositionOf(LayoutCoordinates sourceCoordinates, long relativeToSource);
    long localToRoot(long relativeToLocal);
    long localToWindow(long relativeToLocal);
    /**
     * clipBounds chooses whether the source's box is clipped before it is returned as a Rect.
     */
    Rect localBoundingBoxOf(LayoutCoordinates sourceCoordinates, boolean clipBounds);
    long positionIn(LayoutCoordinates ancestor, long offset);
    long rootToLocal(long relativeToWindow);
    long rootToWindow(long relativeToWindow);
    long windowToLocal(long relativeToWindow);
    /**
     * Both transform methods write into the matrix array passed in, rather than returning a new
     * one.
     */
    void transformFrom(LayoutCoordinates sourceCoordinates, float[] matrix);
    void transformToRoot(float[] matrix);
}
