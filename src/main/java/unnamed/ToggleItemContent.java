/*
 * The two items after "Trust Wi-Fi networks" in the settings list (ListenerFunction's default
 * case), an item content lambda (item scope, composer, changed). Kind 1, shown while trusted Wi-Fi
 * is on: value holds the trusted Wi-Fi names, each shown with "Remove", then a button that trusts
 * the Wi-Fi the device is on now (no Wi-Fi or a hidden name adds nothing). Kind 0, always shown:
 * the notifications switch, checked while value (PermissionRequester variant 0: notifications are
 * permitted) and the stored NotificationsEnabled are both true; turning it on stores the flag and,
 * when POST_NOTIFICATIONS is not granted, sets shared, the request the settings screen asks.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ToggleItemContent implements Function3<Object, Object, Object, Object> {
    public final MutableValue value;
    public final MutableValue shared;
    public final byte kind;

    public ToggleItemContent(MutableValue value, MutableValue shared, byte kind) {
        this.value = value;
        this.shared = shared;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = ComposeContext.of(composer);
        int flags = (Integer) changed;
        if (!c.shouldExecute(flags & 1, (flags & 17) != 16)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Context context = (Context) c.consume(AndroidLocals.LOCAL_CONTEXT);
        UiModifier padded = LayoutUtils.paddingSymmetric(SizeModifiers.fillMaxWidth, 16.0F, 8.0F);
        if (kind == 1) {
            List<String> ssids = (List<String>) value.getValue();
            MainScreenContent.column(c, padded, () -> {
                for (String ssid : ssids) {
                    MainScreenContent.row(c, () -> {
                        MainScreenContent.text(ssid, c);
                        MainScreenContent.button("Remove", () -> {
                            List<String> left = new ArrayList<>(ssids);
                            left.remove(ssid);
                            FeatureSettings.setTrustedSsids(left);
                        }, c);
                    });
                }
                MainScreenContent.button("Trust this Wi-Fi", () -> {
                    String name = currentWifiName(context);
                    if (name != null && !ssids.contains(name)) {
                        List<String> more = new ArrayList<>(ssids);
                        more.add(name);
                        FeatureSettings.setTrustedSsids(more);
                    }
                }, c);
            });
        } else {
            ObservableState stored = (ObservableState) MainScreenContent.remember(c,
                    () -> StateFactory.mutableStateOf(HeaderMaps.store.getBoolean("NotificationsEnabled", false)));
            boolean checked = Boolean.TRUE.equals(value.getValue()) && Boolean.TRUE.equals(stored.getValue());
            MainScreenContent.column(c, padded, () -> MainScreenContent.switchRow("Notifications", checked, on -> {
                HeaderMaps.store.edit().putBoolean("NotificationsEnabled", on).apply();
                stored.setValue(on);
                if (on && PermissionUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    shared.setValue(Boolean.TRUE);
                }
            }, c));
        }
        return Unit.INSTANCE;
    }

    /** The name of the Wi-Fi the device is on now, or null when it is on none or the name is hidden. */
    private static String currentWifiName(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        Network active = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = active != null ? connectivity.getNetworkCapabilities(active) : null;
        if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return null;
        }
        return WifiPolicy.wifiNameOf(context, capabilities);
    }
}
