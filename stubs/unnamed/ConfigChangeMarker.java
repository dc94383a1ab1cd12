/*
 * Stand-in for androidx.activity's EdgeToEdgeImpl: applies the two bar styles to a window, and
 * adjusts the window's display-cutout mode. An instance is also the tag of the hidden
 * ConfigChangeView, which is how a decor view is found to have one already.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public interface ConfigChangeMarker {
    void apply(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    void adjustWindow(Window window);
}
