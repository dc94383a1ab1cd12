/*
 * The trusted Wi-Fi switch as the settings toggle (PermissionRequester kind 1) sets it: saved under
 * isTrustedWifiEnabled in the settings store (LanretixApp restores it at start) and published
 * through WifiNotifier.trustedWifiEnabled, which OnDemandService follows; and the trusted Wi-Fi
 * names, saved as a JSON array under TrustedWifiSSIDs and published through WifiNotifier.trustedSsids.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;

public final class FeatureSettings {
    public static void setEnabled(Context context, boolean enabled) {
        if (HeaderMaps.store == null) {
            SubscriptionComposablesKt.throwUninitializedProperty("store");
        }
        HeaderMaps.store.edit().putBoolean("isTrustedWifiEnabled", enabled).apply();
        WifiNotifier.trustedWifiEnabled.setValue(enabled);
    }

    public static void setTrustedSsids(List<String> ssids) {
        HeaderMaps.store.edit().putString("TrustedWifiSSIDs", new JSONArray(ssids).toString()).apply();
        WifiNotifier.trustedSsids.setValue(ssids);
    }
}
