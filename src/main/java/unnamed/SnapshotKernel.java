/*
 * Renamed internals of androidx.compose.runtime.snapshots as Snapshot.sendApplyNotifications
 * inlines them (LaunchBlock case 10): the global lock, the global snapshot's modified set and the
 * advance of the global snapshot. The real runtime keeps them internal; its public
 * Snapshot.sendApplyNotifications() checks the modified set and advances, so advanceGlobal is that
 * call, and the modified set, which can't be read from outside, is reported as one pending entry so
 * that the check is left to the runtime.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Collections;
import java.util.Set;

public final class SnapshotKernel {
    public static final Object lock = new Object();
    public static final GlobalSnapshot globalSnapshot = new GlobalSnapshot();

    public static void advanceGlobal() {
        Snapshot.Companion.sendApplyNotifications();
    }

    public static final class GlobalSnapshot {
        public Set<Object> getModified() {
            return Collections.singleton(lock);
        }
    }
}
