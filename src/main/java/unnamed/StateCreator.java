/*
 * Renamed Compose runtime Parcelable.Creator of the parcelable snapshot states (R8-merged; the
 * variant byte picks the state class). Variant 4 is ParcelableSnapshotMutableFloatState, read
 * back as MutableFloatState(parcel.readFloat()); the class is looked up by name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.Creator {
    public final byte variant;

    public StateCreator(byte variant) {
        this.variant = variant;
    }

    private Class<?> stateClass() {
        if (variant != 4) {
            throw new IllegalStateException("unknown state variant " + variant);
        }
        try {
            return Class.forName("unnamed.MutableFloatState");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no state class for variant " + variant, e);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        try {
            return stateClass().getConstructor(float.class).newInstance(parcel.readFloat());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) java.lang.reflect.Array.newInstance(stateClass(), size);
    }
}
