/*
 * Stand-in for androidx.activity.SystemBarStyle as made by SystemBarStyle.auto(lightScrim,
 * darkScrim, detectDarkMode): the scrims for light and dark mode, and the resolver that tells
 * from the resources whether the UI is dark. Auto styles let the system keep the bar's contrast,
 * so from API 29 on the bar itself stays transparent.
 */
package unnamed;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> resolver;

    public BarStyle(int lightScrim, int darkScrim, DarkModeCheck resolver) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.resolver = resolver;
    }
}
