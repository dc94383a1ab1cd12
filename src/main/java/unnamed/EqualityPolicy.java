/*
 * Renamed androidx.compose.runtime.SnapshotMutationPolicy (equivalent decides whether a new state
 * value counts as a change), as the real interface.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;

public interface EqualityPolicy extends SnapshotMutationPolicy<Object> {
}
