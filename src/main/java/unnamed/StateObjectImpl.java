/*
 * Renamed androidx.compose.runtime.snapshots.StateObjectImpl (the base of the snapshot state
 * objects), over the real one.
 */
package unnamed;

public abstract class StateObjectImpl extends androidx.compose.runtime.snapshots.StateObjectImpl {
}
