/*
 * Stand-in for the DisposableEffectResult that Compose ui's Dialog returns (onDispose): variant 2
 * dismisses the dialog window and disposes its composition.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class DisposeAction implements DisposableEffectResult {
    public final Object target;
    public final byte variant;

    public DisposeAction(Object target, byte variant) {
        this.target = target;
        this.variant = variant;
    }

    @Override
    public void dispose() {
        if (variant == 2) {
            AppDialog dialog = (AppDialog) target;
            dialog.dismiss();
            dialog.disposeComposition();
        }
    }
}
