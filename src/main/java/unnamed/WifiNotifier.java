/*
 * Watches Wi-Fi security and publishes network state through flows. notifyOpenWifi goes through a
 * series of early exits: no connectivity service, a VPN network, a network that is not Wi-Fi or is
 * secured, any active VPN, the network already being recorded, or notifications not allowed. Only
 * then does it post an alert that offers protection. refreshNetworkState reads notifiedNetworks
 * under its lock and publishes the first network marked true through myNetworkState, which outside
 * callers see as networkState.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.text.format.DateUtils;

import app.lanretix.strongikev2.R;
import app.lanretix.vpn.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WifiNotifier {
    public static boolean notified;
    public static final MutableStateFlow myNetworkState = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow networkState = FlowKt.asStateFlow(WifiNotifier.myNetworkState);
    /**
     * Keys are Network objects and values are Booleans, read while synchronized on the map itself.
     */
    public static final LinkedHashMap notifiedNetworks = new LinkedHashMap();
    public static final MutableStateFlow myWifiFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public static final StateFlow wifiFlag = FlowKt.asStateFlow(WifiNotifier.myWifiFlag);
    /**
     * Trusted Wi-Fi: whether it is on (isTrustedWifiEnabled) and the trusted SSIDs in their saved
     * order (TrustedWifiSSIDs), restored by LanretixApp and read by OnDemandService.
     */
    public static final MutableStateFlow trustedWifiEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public static final MutableStateFlow trustedSsids = StateFlowKt.MutableStateFlow(EmptyLists.INSTANCE);

    /**
     * Shows a one-time notification when the given network is an open or WEP Wi-Fi and no VPN is active.
     */
    public static void notifyOpenWifi(Context context, Network network) {
        NetworkCapabilities networkCapabilities;
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        // The method also returns early when the given network is itself a VPN.
        if (connectivityManager == null || (networkCapabilities = connectivityManager.getNetworkCapabilities(network)) == null || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return;
        }
        TransportInfo transportInfo = networkCapabilities.getTransportInfo();
        WifiInfo wifiInfo = transportInfo instanceof WifiInfo ? (WifiInfo) transportInfo : null;
        if (wifiInfo == null) {
            return;
        }
        int currentSecurityType = wifiInfo.getCurrentSecurityType();
        // Security types 0 and 1 are the open and WEP constants of WifiInfo; any other type
        // returns.
        if (currentSecurityType != 0 && currentSecurityType != 1) {
            return;
        }
        Network[] allNetworks = connectivityManager.getAllNetworks();
        // If any network on the device is a VPN, the user is taken as already protected and no
        // alert is shown.
        for (Network network2 : allNetworks) {
            NetworkCapabilities networkCapabilities3 = connectivityManager.getNetworkCapabilities(network2);
            if (networkCapabilities3 != null && networkCapabilities3.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return;
            }
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("open_wifi", 0);
        String network3 = network.toString();
        // Only one network string is stored, so the alert repeats when the device returns to a
        // network after another one was recorded.
        if (SubscriptionComposablesKt.areEqual(sharedPreferences.getString("notified", null), network3)) {
            return;
        }
        // The network is recorded before the permission check, so it is not alerted again even if
        // this post is blocked.
        sharedPreferences.edit().putString("notified", network3).apply();
        if (PermissionUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED || !new NotificationHelper(context).manager.areNotificationsEnabled()) {
            return;
        }
        // Request codes 5 and 0 keep this action intent and the content intent separate. Flag
        PendingIntent activity = PendingIntent.getActivity(context, 5,
                new Intent(context, MainActivity.class).setAction("app.lanretix.vpn.PROTECT_WIFI").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String string = context.getString(R.string.openWifi_message);
        NotificationBuilder builder = new NotificationBuilder(context, "vpn_alerts");
        builder.notification.icon = R.drawable.ic_stat_vpn;
        builder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.openWifi_title));
        builder.contentText = NotificationBuilder.limitLength(string);
        NotificationStyle style = new NotificationStyle((byte) 22, false);
        style.bigText = NotificationBuilder.limitLength(string);
        builder.setStyle(style);
        builder.contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.actions.add(new NotificationAction(0, context.getString(R.string.openWifi_button), activity));
        builder.setFlag(Notification.FLAG_AUTO_CANCEL);
        builder.timeoutAfter = DateUtils.HOUR_IN_MILLIS;
        builder.priority = Notification.PRIORITY_HIGH;
        builder.category = "recommendation";
        Notification build = builder.build();
        // Uses notification id 5, so a later alert replaces an earlier one.
        new NotificationHelper(context).notify(5, build);
    }

    /**
     * Publishes the first network marked true in {@link #notifiedNetworks}, or null if there is none.
     */
    public static void refreshNetworkState() {
        // The map keeps insertion order, so the earliest network still marked true is chosen. A
        // null key or no true entry publishes null.
        MutableStateFlow state = myNetworkState;
        LinkedHashMap linkedHashMap = notifiedNetworks;
        String network = null;
        synchronized (linkedHashMap) {
            for (Object item : linkedHashMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (((Boolean) entry.getValue()).booleanValue()) {
                    Network network2 = (Network) entry.getKey();
                    if (network2 != null) {
                        network = network2.toString();
                    }
                    break;
                }
            }
        }
        // The value is set after the lock is released, so flow collectors never run while the map
        // is locked.
        state.setValue(network);
    }
}
