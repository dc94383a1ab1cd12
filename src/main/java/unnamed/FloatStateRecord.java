/*
 * Compose runtime's FloatStateStateRecord (private in SnapshotFloatState.kt): one snapshot's float,
 * as a real StateRecord.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

/**
 * The value one snapshot sees; Compose keeps a chain of these records, one for each snapshot id.
 */
public final class FloatStateRecord extends StateRecord {
    public float value;

    public FloatStateRecord(float value, long snapshotId) {
        super(snapshotId);
        this.value = value;
    }

    /**
     * Copies another record's float into this one, as the snapshot system does when it copies
     * records.
     */
    @Override
    public void assign(StateRecord value) {
        this.value = ((FloatStateRecord) value).value;
    }

    @Override
    public StateRecord create() {
        // Stamps the new record with the id of the current snapshot.
        return new FloatStateRecord(value, SnapshotKt.currentSnapshot().getId());
    }

    @Override
    public StateRecord create(long snapshotId) {
        return new FloatStateRecord(value, snapshotId);
    }
}
