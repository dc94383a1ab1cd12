/*
 * Stand-in for androidx.core's WindowInsetsCompat.Impl20 (the implementation over platform
 * WindowInsets) as InsetsConsumingWrapper extends it: the owning insets, the platform insets and
 * inset.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class InsetsImplBase {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    public InsetsImplBase(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public abstract WindowInsetsCompat inset(int left, int top, int right, int bottom);
}
