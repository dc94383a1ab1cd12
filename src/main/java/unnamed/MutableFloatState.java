/*
 * Float state kept as a chain of snapshot records. Reads go through SnapshotKt.readable for the
 * current snapshot. Writes take SnapshotKt.lock, get an overwritable record, and then call
 * notifyWrite outside the lock. The boxed getValue and setValue delegate to the float accessors.
 * Only the current float is written to a Parcel, and CREATOR is a StateCreator with variant 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.runtime.snapshots.StateRecord;

public final class MutableFloatState extends StateObjectImpl implements Parcelable, PolicyAwareState, FloatState, MutableFloatHolder {
    public static final Parcelable.Creator<MutableFloatState> CREATOR = new StateCreator((byte) 4);
    public FloatStateRecord record;

    @Override
    public final Object getValue() {
        return Float.valueOf(getFloatValue());
    }

    @Override
    public final void setValue(Object obj) {
        setFloatValue(((Number) obj).floatValue());
    }

    @Override
    public final EqualityPolicy getPolicy() {
        return ConstantHolder.defaultTextStyle;
    }

    public MutableFloatState(float value) {
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        FloatStateRecord newRecord = new FloatStateRecord(value, snapshot.getId());
        // When created inside a snapshot other than the global one, a second record with the same
        // value and id 1 is chained behind the new record.
        if (!(snapshot instanceof GlobalSnapshot)) {
            newRecord.setNext$runtime(new FloatStateRecord(value, 1L));
        }
        this.record = newRecord;
    }

    @Override
    public final void prependStateRecord(StateRecord value) {
        this.record = (FloatStateRecord) value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.record;
    }

    public final float getFloatValue() {
        return ((FloatStateRecord) SnapshotKt.readable(this.record, this)).value;
    }

    public final void setFloatValue(float value) {
        FloatStateRecord current = (FloatStateRecord) SnapshotKt.current(this.record);
        // An unchanged value returns early, so no record is written and no write notification is
        // sent.
        if (current.value == value) {
            return;
        }
        FloatStateRecord first = this.record;
        Snapshot snapshot;
        synchronized (SnapshotKt.lock) {
            snapshot = SnapshotKt.currentSnapshot();
            FloatStateRecord writable = (FloatStateRecord) SnapshotKt.overwritableRecord(first, this, snapshot, current);
            writable.value = value;
        }
        SnapshotKt.notifyWrite(snapshot, this);
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        FloatStateRecord currentRecord = (FloatStateRecord) current;
        FloatStateRecord appliedRecord = (FloatStateRecord) applied;
        // Concurrent changes merge only when both sides hold the same float. Otherwise null is
        // returned and no merged record exists.
        if (currentRecord.value == appliedRecord.value) {
            return current;
        }
        return null;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(getFloatValue());
    }

    public final String toString() {
        // Reads the value through SnapshotKt.current rather than through getFloatValue.
        return "MutableFloatState(value=" + ((FloatStateRecord) SnapshotKt.current(this.record)).value + ")@" + hashCode();
    }
}
