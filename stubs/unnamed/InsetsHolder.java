/*
 * Stand-in for androidx.core.view.WindowInsetsCompat.Impl: the insets of a type mask, read from
 * the platform WindowInsets (the compat type bits equal the platform ones; 8 is ime).
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public class InsetsHolder {
    public final WindowInsets platform;

    public InsetsHolder(WindowInsets platform) {
        this.platform = platform;
    }

    public Insets getInsets(int typeMask) {
        return platform == null ? Insets.NONE : platform.getInsets(typeMask);
    }
}
