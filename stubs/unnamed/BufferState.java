/*
 * Stand-in for the unidentified state object DoubleBuffer holds twice (front and back), kept as
 * data.
 */
package unnamed;

public final class BufferState {
}
