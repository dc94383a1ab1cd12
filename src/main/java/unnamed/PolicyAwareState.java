/*
 * Renamed androidx.compose.runtime.snapshots.SnapshotMutableState (a MutableState with its
 * mutation policy), as the real interface.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotMutableState;

public interface PolicyAwareState extends SnapshotMutableState {
}
