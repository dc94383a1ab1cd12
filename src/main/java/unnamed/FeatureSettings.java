/*
 * The trusted Wi-Fi switch as the settings toggle (PermissionRequester kind 1) sets it: saved under
 * isTrustedWifiEnabled in the settings store (LanretixApp restores it at start) and published
 * through WifiNotifier.trustedWifiEnabled, which OnDemandService follows.
 */
package unnamed;

import android.content.Context;

public final class FeatureSettings {
    public static void setEnabled(Context context, boolean enabled) {
        if (HeaderMaps.store == null) {
            SubscriptionComposablesKt.throwUninitializedProperty("store");
        }
        HeaderMaps.store.edit().putBoolean("isTrustedWifiEnabled", enabled).apply();
        WifiNotifier.trustedWifiEnabled.setValue(enabled);
    }
}
