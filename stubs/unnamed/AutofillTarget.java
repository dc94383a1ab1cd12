/*
 * Stand-in for Compose ui's PlatformAutofillManager: the platform AutofillManager and the
 * visibility notice (notifyViewVisibilityChanged), passed on to the platform.
 */
package unnamed;

import android.view.autofill.AutofillManager;

public final class AutofillTarget {
    public final Object manager;

    public AutofillTarget(Object manager) {
        this.manager = manager;
    }

    public void notifyVisibility(AutofillIdent view, int virtualId, boolean isVisible) {
        ((AutofillManager) manager).notifyViewVisibilityChanged(view, virtualId, isVisible);
    }
}
