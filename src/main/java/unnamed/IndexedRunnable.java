/*
 * Defers a call to PositionHandler.onPosition with a fixed offset, so the call can be posted as a
 * Runnable and run later.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final PositionHandler positionCallback;
    public final int offset;

    public IndexedRunnable(PositionHandler positionCallback, int offset) {
        this.positionCallback = positionCallback;
        this.offset = offset;
    }

    @Override
    public final void run() {
        this.positionCallback.onPosition(this.offset);
    }
}
