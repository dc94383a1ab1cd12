/*
 * Stand-in for androidx.activity's EdgeToEdgeApi35: from API 35 the platform draws edge to edge
 * and ignores bar colours, so only the layout, the navigation bar's contrast and the icon
 * appearance are set. The cutout mode is EdgeToEdgeMode's.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeModeApi35 extends EdgeToEdgeMode {
    @Override
    public void apply(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        window.setDecorFitsSystemWindows(false);
        window.setNavigationBarContrastEnforced(true);
        setLightBars(window, statusBarIsDark, navigationBarIsDark);
    }
}
