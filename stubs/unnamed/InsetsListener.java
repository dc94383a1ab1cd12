/*
 * Stand-in for androidx.core.view.OnApplyWindowInsetsListener.
 */
package unnamed;

import android.view.View;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
