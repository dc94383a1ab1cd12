/*
 * Renamed androidx.compose.runtime.snapshots.Snapshot as ScopedTask calls it: a thin wrapper over
 * the real snapshot; dispose(snapshot) is the real snapshot's dispose().
 */
package unnamed;

public class Snapshot {
    /** The real snapshot. */
    public final androidx.compose.runtime.snapshots.Snapshot delegate;

    public Snapshot(androidx.compose.runtime.snapshots.Snapshot delegate) {
        this.delegate = delegate;
    }

    /** The wrapper of a real snapshot: a MutableSnapshot when it is a mutable one. */
    public static Snapshot of(androidx.compose.runtime.snapshots.Snapshot snapshot) {
        if (snapshot instanceof androidx.compose.runtime.snapshots.GlobalSnapshot) {
            return new GlobalSnapshot((androidx.compose.runtime.snapshots.GlobalSnapshot) snapshot);
        }
        if (snapshot instanceof androidx.compose.runtime.snapshots.MutableSnapshot) {
            return new MutableSnapshot((androidx.compose.runtime.snapshots.MutableSnapshot) snapshot);
        }
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    /** The snapshot id (snapshotId). */
    public long getId() {
        return delegate.getSnapshotId();
    }

    public static void dispose(Snapshot snapshot) {
        snapshot.delegate.dispose();
    }
}
