/*
 * Renamed androidx.compose.runtime.snapshots.MutableSnapshot as ScopedTask calls it, over the real
 * one: takeMutable is takeNestedMutableSnapshot, takeNested is takeNestedSnapshot, and
 * getApplyResult().apply() is apply().check().
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class MutableSnapshot extends Snapshot {
    public MutableSnapshot(androidx.compose.runtime.snapshots.MutableSnapshot delegate) {
        super(delegate);
    }

    private androidx.compose.runtime.snapshots.MutableSnapshot real() {
        return (androidx.compose.runtime.snapshots.MutableSnapshot) delegate;
    }

    public MutableSnapshot takeMutable(Function1 readObserver, Function1 writeObserver) {
        return new MutableSnapshot(real().takeNestedMutableSnapshot(readObserver, writeObserver));
    }

    public Snapshot takeNested() {
        return Snapshot.of(real().takeNestedSnapshot(null));
    }

    public ApplyResult getApplyResult() {
        return new ApplyResult(this);
    }

    public void dispose() {
        delegate.dispose();
    }

    /** Applying the snapshot: apply() applies it and throws when that failed. */
    public static final class ApplyResult {
        private final MutableSnapshot snapshot;

        ApplyResult(MutableSnapshot snapshot) {
            this.snapshot = snapshot;
        }

        public void apply() {
            snapshot.real().apply().check();
        }
    }
}
