/*
 * Holds two BufferState objects, front and back, created with the instance.
 */
package unnamed;

public final class DoubleBuffer extends ContinuationUtils {
    public final BufferState front = new BufferState();
    public final BufferState back = new BufferState();
}
