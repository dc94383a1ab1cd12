/*
 * Renamed androidx.compose.runtime.snapshots.GlobalSnapshot: the wrapper Snapshot.of gives for the
 * real global snapshot.
 */
package unnamed;

public final class GlobalSnapshot extends MutableSnapshot {
    public GlobalSnapshot(androidx.compose.runtime.snapshots.GlobalSnapshot delegate) {
        super(delegate);
    }
}
