/*
 * Renamed androidx.compose.runtime.mutableStateOf (structural equality), as an ObservableState.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

public final class StateFactory {
    public static ObservableState mutableStateOf(Object value) {
        // The Compose state uses structural equality, so writing a value equal (by equals) to the
        // current one does not count as a change.
        return new ObservableState(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }
}
