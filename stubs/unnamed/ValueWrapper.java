/*
 * Stand-in for the Compose ui autofill value held under the semantics value key: the platform
 * AutofillValue it wraps.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class ValueWrapper {
    public final AutofillValue value;

    public ValueWrapper(AutofillValue value) {
        this.value = value;
    }
}
