/*
 * Stand-in for androidx.activity's EdgeToEdgeApi30 (the app's minimum SDK is 30): lays the
 * window out behind the system bars, makes the bars transparent with system-enforced contrast on
 * the navigation bar, picks light or dark bar icons, and lets the window use the display cutout
 * area on every edge.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public class EdgeToEdgeMode implements ConfigChangeMarker {
    @Override
    public void apply(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        window.setDecorFitsSystemWindows(false);
        // Auto styles: the scrim with enforced contrast is transparent.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        setLightBars(window, statusBarIsDark, navigationBarIsDark);
    }

    @Override
    public void adjustWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(attributes);
    }

    /** Light icons on a dark bar and dark icons on a light one. */
    static void setLightBars(Window window, boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowInsetsController controller = window.getInsetsController();
        int statusMask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int navigationMask = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(statusBarIsDark ? 0 : statusMask, statusMask);
        controller.setSystemBarsAppearance(navigationBarIsDark ? 0 : navigationMask, navigationMask);
    }
}
