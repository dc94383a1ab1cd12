/*
 * Insets wrapper whose inset applies the offsets to the platform WindowInsets and rewraps the
 * result, passing null as the first argument.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class InsetsConsumingWrapper extends InsetsImplBase {
    public InsetsConsumingWrapper(WindowInsetsCompat insets, WindowInsets windowInsets) {
        super(insets, windowInsets);
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return WindowInsetsCompat.wrap(null, this.platformInsets.inset(left, top, right, bottom));
    }
}
