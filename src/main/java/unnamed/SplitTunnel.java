/*
 * Split-tunnel settings: the packages kept out of the VPN tunnel and whether Android Auto is kept
 * out too. LanretixApp restores both from the "settings" store at start and sets the context; the
 * settings screen changes them through setExcluded and setExcludeAndroidAuto, which save them.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONArray;

public final class SplitTunnel {
    public static Context context;
    /** Package names (a Set of String) excluded from the tunnel. */
    public static final MutableStateFlow excludedApps = StateFlowKt.MutableStateFlow(SetsKt.emptySet());
    /** Android Auto is excluded unless the user chose otherwise. */
    public static final MutableStateFlow excludeAndroidAuto = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    /** Keeps the package out of the tunnel or lets it back in; saved as a JSON array. */
    public static void setExcluded(String packageName, boolean excluded) {
        Set<String> apps = new LinkedHashSet<>((Set<String>) excludedApps.getValue());
        if (excluded) {
            apps.add(packageName);
        } else {
            apps.remove(packageName);
        }
        HeaderMaps.store.edit().putString("SplitTunnel.excludedApps", new JSONArray(apps).toString()).apply();
        excludedApps.setValue(apps);
    }

    public static void setExcludeAndroidAuto(boolean excluded) {
        HeaderMaps.store.edit().putBoolean("SplitTunnel.excludeAndroidAuto", excluded).apply();
        excludeAndroidAuto.setValue(excluded);
    }
}
