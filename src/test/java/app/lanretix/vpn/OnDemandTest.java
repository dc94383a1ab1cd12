package app.lanretix.vpn;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.os.Looper;

import app.lanretix.strongikev2.R;
import app.lanretix.vpn.data.OpenWifiReceiver;
import app.lanretix.vpn.vpn.BootReceiver;
import app.lanretix.vpn.vpn.DalnoRoService;
import app.lanretix.vpn.vpn.OnDemandService;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.ConnectionStatus;
import unnamed.DefaultConfig;
import unnamed.FeatureSettings;
import unnamed.HeaderMaps;
import unnamed.Ikev2VpnController;
import unnamed.ServerEntry;
import unnamed.VpnController;
import unnamed.VpnProtocol;
import unnamed.WifiNotifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 6 and boot: the open-Wi-Fi warning, Connect on Demand, trusted Wi-Fi, BootReceiver. */
@RunWith(RobolectricTestRunner.class)
public class OnDemandTest {
    private Application app;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // VPN consent already given.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        // The flows are statics of the sandbox, kept from an earlier test.
        DefaultConfig.status.setValue(ConnectionStatus.DISCONNECTED);
        Ikev2VpnController.stateFlow.setValue(ConnectionStatus.DISCONNECTED);
        WifiNotifier.trustedWifiEnabled.setValue(false);
        WifiNotifier.trustedSsids.setValue(Collections.emptyList());
    }

    @Test
    public void openWifiWarnsOncePerNetworkAndNotUnderVpn() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Network vpn = network(20, capabilities(NetworkCapabilities.TRANSPORT_VPN, null));
        Network cafe = network(21, capabilities(NetworkCapabilities.TRANSPORT_WIFI, wifi("Cafe", WifiInfo.SECURITY_TYPE_OPEN)));
        broadcastNetwork(cafe);
        assertNull(shadowOf(notifications).getNotification(5));

        shadowOf(connectivity).removeNetwork(vpn);
        broadcastNetwork(cafe);
        Notification warning = shadowOf(notifications).getNotification(5);
        assertNotNull(warning);
        assertEquals("vpn_alerts", warning.getChannelId());
        assertEquals(app.getString(R.string.openWifi_title), shadowOf(warning).getContentTitle().toString());
        Intent action = shadowOf(warning.actions[0].actionIntent).getSavedIntent();
        assertEquals("app.lanretix.vpn.PROTECT_WIFI", action.getAction());

        notifications.cancel(5);
        broadcastNetwork(cafe);
        assertNull(shadowOf(notifications).getNotification(5));

        Network home = network(22, capabilities(NetworkCapabilities.TRANSPORT_WIFI, wifi("Home", WifiInfo.SECURITY_TYPE_PSK)));
        broadcastNetwork(home);
        assertNull(shadowOf(notifications).getNotification(5));
    }

    @Test
    public void onDemandConnectsOnUntrustedNetwork() throws Exception {
        OnDemandService service = startOnDemand();
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.notification_onDemand_title),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle().toString());

        Network cellular = network(30, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, null));
        reportToCallbacks(cellular);
        Intent start = awaitStartedService(DalnoRoService.class);
        assertEquals("app.lanretix.vpn.action.START", start.getAction());
        assertTrue(start.getBooleanExtra("automatic", false));
    }

    @Test
    public void trustedWifiIsSavedAndDisconnects() throws Exception {
        FeatureSettings.setEnabled(app, true);
        assertTrue(HeaderMaps.store.getBoolean("isTrustedWifiEnabled", false));
        WifiNotifier.trustedSsids.setValue(Collections.singletonList("Home"));
        OnDemandService service = startOnDemand();
        // Trusted Wi-Fi on without location permission: special use only.
        assertEquals(1073741824, service.getForegroundServiceType());
        DefaultConfig.status.setValue(ConnectionStatus.CONNECTED);

        Network home = network(31, capabilities(NetworkCapabilities.TRANSPORT_WIFI, wifi("Home", WifiInfo.SECURITY_TYPE_PSK)));
        reportToCallbacks(home);
        Intent stop = awaitStartedService(DalnoRoService.class);
        assertEquals("app.lanretix.vpn.action.STOP", stop.getAction());
    }

    @Test
    public void bootStartsOnDemandOnlyWhenEnabled() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        HeaderMaps.store.edit().putBoolean("ONDEMAND_KEY", true).apply();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, OnDemandService.class), started.getComponent());
    }

    // --- helpers ---

    /** Connect on Demand switched on with a saved link profile; the service it starts, started. */
    private OnDemandService startOnDemand() throws InterruptedException {
        ServerEntry server = new ServerEntry("Test", "de-fra.vpn.example", "de", "vpn", "free", null, "vless", true, true, true, null, false);
        VpnController.INSTANCE.connectWithUrl(server, VpnProtocol.VLESS,
                "vless://00000000-0000-0000-0000-000000000001@de-fra.vpn.example:443?security=tls", false);
        // The Connect on Demand toggle: saved, then the policy refreshed.
        HeaderMaps.store.edit().putBoolean("ONDEMAND_KEY", true).apply();
        OnDemandService.refresh(app);
        Intent intent = awaitStartedService(OnDemandService.class);
        return Robolectric.buildService(OnDemandService.class, intent).create().startCommand(0, 1).get();
    }

    private Network network(int id, NetworkCapabilities capabilities) {
        Network network = ShadowNetwork.newInstance(id);
        shadowOf(connectivity).addNetwork(network, null);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        return network;
    }

    private static NetworkCapabilities capabilities(int transport, WifiInfo info) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        if (info != null) {
            shadowOf(capabilities).setTransportInfo(info);
        }
        return capabilities;
    }

    private static WifiInfo wifi(String ssid, int securityType) {
        return new WifiInfo.Builder().setSsid(ssid.getBytes(StandardCharsets.UTF_8))
                .setCurrentSecurityType(securityType).build();
    }

    /** The broadcast LanretixApp sends OpenWifiReceiver for a Wi-Fi network. */
    private void broadcastNetwork(Network network) {
        app.sendBroadcast(new Intent(app, OpenWifiReceiver.class).putExtra(ConnectivityManager.EXTRA_NETWORK, network));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system telling the registered callbacks of a network's capabilities. */
    private void reportToCallbacks(Network network) {
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    private Intent awaitStartedService(Class<?> type) throws InterruptedException {
        ComponentName wanted = new ComponentName(app, type);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null && wanted.equals(intent.getComponent())) {
                return intent;
            }
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        throw new AssertionError("no start of " + type.getSimpleName());
    }
}
