/*
 * Stand-in for androidx.core.view.WindowInsetsCompat: the platform WindowInsets it wraps.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final WindowInsets platform;
    /** The implementation (mImpl) that answers getInsets. */
    public final InsetsHolder holder;
    /** WindowInsetsCompat.CONSUMED: insets with nothing left. */
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(null);

    public WindowInsetsCompat(WindowInsets platform) {
        this.platform = platform;
        this.holder = new InsetsHolder(platform);
    }

    /** WindowInsetsCompat.toWindowInsetsCompat(insets, view), with the view first; the view is not read here. */
    public static WindowInsetsCompat wrap(View view, WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }
}
