/*
 * Exercises the open-Wi-Fi warning, Connect on Demand and trusted Wi-Fi in a Robolectric sandbox,
 * first through the screens and BootReceiver, then by driving OnDemandService directly. The
 * network, capabilities and wifi helpers build networks and register them with the
 * ConnectivityManager shadow. Tests then either broadcast a network to OpenWifiReceiver or hand it
 * to every registered NetworkCallback the way the system would. The sandbox only records service
 * starts, so each OnDemandService is built from its captured intent and kept in services, and
 * destroyServices ends it after the test. setUp first resets the static flows that outlive earlier
 * tests.
 */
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
import android.net.wifi.WifiManager;
import android.os.Looper;

import app.lanretix.strongikev2.R;
import app.lanretix.vpn.data.OpenWifiReceiver;
import app.lanretix.vpn.vpn.BootReceiver;
import app.lanretix.vpn.vpn.DalnoRoService;
import app.lanretix.vpn.vpn.OnDemandService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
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

/**
 * The open-Wi-Fi warning, Connect on Demand and trusted Wi-Fi from the
 * screens, BootReceiver; then Connect on Demand's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OnDemandTest extends ScreenTest {
    /**
     * The foreground-service types the service is expected to report. They differ by 8, the
     * location type added to special use.
     */
    private static final int SPECIAL_USE = 1073741824;
    private static final int SPECIAL_USE_AND_LOCATION = 1073741832;

    private Application app;
    private ConnectivityManager connectivity;
    /**
     * Every OnDemandService a test builds, so destroyServices can end each one.
     */
    private final List<OnDemandService> services = new ArrayList<>();

    /** A service left running would still follow the VPN status and reconnect in a later test. */
    @After
    public void destroyServices() {
        for (OnDemandService service : services) {
            service.onDestroy();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = app.getSystemService(ConnectivityManager.class);
        // Every test starts with the notification permission granted.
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
        // While a VPN network is known to ConnectivityManager, an open Wi-Fi broadcast posts no
        // warning.
        Network vpn = network(20, capabilities(NetworkCapabilities.TRANSPORT_VPN, null));
        Network cafe = network(21, capabilities(NetworkCapabilities.TRANSPORT_WIFI, wifi("Cafe", WifiInfo.SECURITY_TYPE_OPEN)));
        broadcastNetwork(cafe);
        assertNull(shadowOf(notifications).getNotification(5));

        // Once the VPN network is gone, the same open cafe network posts warning 5.
        shadowOf(connectivity).removeNetwork(vpn);
        broadcastNetwork(cafe);
        Notification warning = shadowOf(notifications).getNotification(5);
        assertNotNull(warning);
        assertEquals("vpn_alerts", warning.getChannelId());
        assertEquals(app.getString(R.string.openWifi_title), shadowOf(warning).getContentTitle().toString());
        // The warning's first action carries the PROTECT_WIFI intent that MainScreenTest opens the
        // app with.
        Intent action = shadowOf(warning.actions[0].actionIntent).getSavedIntent();
        assertEquals("app.lanretix.vpn.PROTECT_WIFI", action.getAction());

        // After the user dismisses the warning, the same network does not warn again: one warning
        // per network.
        notifications.cancel(5);
        broadcastNetwork(cafe);
        assertNull(shadowOf(notifications).getNotification(5));

        // A PSK network is not open, so no warning is posted.
        Network home = network(22, capabilities(NetworkCapabilities.TRANSPORT_WIFI, wifi("Home", WifiInfo.SECURITY_TYPE_PSK)));
        broadcastNetwork(home);
        assertNull(shadowOf(notifications).getNotification(5));
    }

    @Test
    public void connectOnDemandSwitchStaysOnAndConnectsOnUntrustedNetwork() throws Exception {
        open();
        // A server without WireGuard, so the home keeps IKEv2.
        await("the server list", () -> host.performClick("Netherlands, Amsterdam"));
        awaitText("Server: Netherlands, Amsterdam");
        assertTrue(host.performToggle("Connect on Demand"));
        Intent intent = awaitStartedService(OnDemandService.class);
        // The switch's profile is applied and connected, and the saved flag stays on.
        awaitText("Disconnect");
        assertTrue(HeaderMaps.store.getBoolean("ONDEMAND_KEY", false));
        // Robolectric only records the start, so the service is built and started here from the
        // captured intent, then tracked for teardown.
        OnDemandService service = Robolectric.buildService(OnDemandService.class, intent).create().startCommand(0, 1).get();
        services.add(service);
        // Id 2 is the On Demand foreground notification, with its own title.
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.notification_onDemand_title),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle().toString());

        host.performClick("Disconnect");
        // Waits until the disconnect has finished and no foreground start is pending, so the
        // reconnect that follows can only come from On Demand.
        await("the disconnect", () -> host.texts().contains("Connect") && !VpnController.INSTANCE.getForegroundStarted());
        // A cellular network carries no Wi-Fi name and is never trusted, so On Demand connects
        // again and the flag stays on.
        reportToCallbacks(network(30, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, null)));
        awaitText("Disconnect");
        assertTrue(HeaderMaps.store.getBoolean("ONDEMAND_KEY", false));

        // Read back on the next open.
        controller.pause().stop().destroy();
        open();
        // A fresh activity reads the saved flag, so the switch shows on.
        assertTrue(host.dumpTree(), host.dumpTree().contains("Switch [on]"));
    }

    @Test
    public void connectOnDemandSwitchStartsDnsProtectionInDnsMode() {
        open();
        assertTrue(host.performClick("DNS protection"));
        awaitText("Standard");
        assertTrue(host.performClick("Standard"));
        awaitText("Protocol: DNS");
        assertTrue(host.performToggle("Connect on Demand"));
        // In DNS mode the toggle starts DalnoRoService with the START action.
        assertEquals("app.lanretix.vpn.action.START", awaitStartedService(DalnoRoService.class).getAction());
        assertTrue(HeaderMaps.store.getBoolean("ONDEMAND_KEY", false));
    }

    @Test
    public void trustedWifiIsChosenInSettingsAndDisconnects() throws Exception {
        open();
        host.performClick("Settings");
        awaitText("Trust Wi-Fi networks");
        // Without location the switch asks for it; the grant turns trusted Wi-Fi on.
        assertTrue(host.performToggle("Trust Wi-Fi networks"));
        assertEquals("android.permission.ACCESS_FINE_LOCATION", grantRequestedPermission());
        awaitText("Trust this Wi-Fi");

        // A hidden name adds nothing; the current Wi-Fi's name is added and saved.
        onWifi(new WifiInfo.Builder().build());
        host.performClick("Trust this Wi-Fi");
        // The returned network is reported to On Demand later as the trusted Wi-Fi.
        Network cottage = onWifi(wifi("Cottage", WifiInfo.SECURITY_TYPE_PSK));
        host.performClick("Trust this Wi-Fi");
        awaitText("Cottage");
        // The trusted names are saved as a JSON array.
        assertEquals("[\"Cottage\"]", HeaderMaps.store.getString("TrustedWifiSSIDs", null));
        assertTrue(HeaderMaps.store.getBoolean("isTrustedWifiEnabled", false));

        OnDemandService service = startOnDemand();
        // Trusted Wi-Fi on with location permission: special use and location.
        assertEquals(SPECIAL_USE_AND_LOCATION, service.getForegroundServiceType());
        // Setting the link status to CONNECTED must reach VpnController's combined status before
        // the trusted network is reported.
        DefaultConfig.status.setValue(ConnectionStatus.CONNECTED);
        await("the combined status", () -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED);
        // Joining the trusted Cottage network makes On Demand stop the tunnel with the STOP
        // action.
        reportToCallbacks(cottage);
        Intent stop = awaitStartedService(DalnoRoService.class);
        assertEquals("app.lanretix.vpn.action.STOP", stop.getAction());

        host.performClick("Remove");
        await("the removal", () -> host.findNodeByText("Cottage") == null);
        // Removing the only name leaves an empty JSON array saved.
        assertEquals("[]", HeaderMaps.store.getString("TrustedWifiSSIDs", null));
    }

    @Test
    public void bootStartsOnDemandOnlyWhenEnabled() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // ONDEMAND_KEY is unset here, so boot starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());

        HeaderMaps.store.edit().putBoolean("ONDEMAND_KEY", true).apply();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, OnDemandService.class), started.getComponent());
    }

    // --- rules: pause, unknown capabilities, hidden Wi-Fi names, foreground type ---

    @Test
    public void pausedOnDemandStopsTheServiceWithoutConnecting() throws Exception {
        OnDemandService service = startOnDemand();
        VpnController.setOnDemandPaused(true);
        reportToCallbacks(network(40, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, null)));
        // The service stops itself on a background thread, so the test polls in real time for up
        // to 5 s.
        long end = System.currentTimeMillis() + 5_000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Idling the looper delivers any pending starts before the drain below.
        shadowOf(Looper.getMainLooper()).idle();
        ComponentName unwanted = new ComponentName(app, DalnoRoService.class);
        Intent intent;
        // getNextStartedService pops recorded starts one by one until null. None of them may be
        // DalnoRoService, because a paused On Demand must not connect.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            assertTrue("unexpected start of DalnoRoService", !unwanted.equals(intent.getComponent()));
        }
    }

    @Test
    public void unknownCapabilitiesUseTheConnectedWifiName() throws Exception {
        // FeatureSettings is enabled, Home is trusted, and the WifiManager reports Home as the
        // connected Wi-Fi.
        FeatureSettings.setEnabled(app, true);
        WifiNotifier.trustedSsids.setValue(Collections.singletonList("Home"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi("Home", WifiInfo.SECURITY_TYPE_PSK));
        startOnDemand();
        DefaultConfig.status.setValue(ConnectionStatus.CONNECTED);
        await("the combined status", () -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED);
        // Only onAvailable: the network is tracked with capabilities not yet known.
        Network network = network(41, capabilities(NetworkCapabilities.TRANSPORT_WIFI, null));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        assertEquals("app.lanretix.vpn.action.STOP", awaitStartedService(DalnoRoService.class).getAction());
    }

    @Test
    public void hiddenWifiNameIsTreatedAsUntrusted() throws Exception {
        FeatureSettings.setEnabled(app, true);
        WifiNotifier.trustedSsids.setValue(Collections.singletonList("Home"));
        startOnDemand();
        // Without location permission the system reports no SSID.
        reportToCallbacks(network(42, capabilities(NetworkCapabilities.TRANSPORT_WIFI, new WifiInfo.Builder().build())));
        // An empty SSID does not match Home, so the network counts as untrusted and the tunnel
        // starts.
        assertEquals("app.lanretix.vpn.action.START", awaitStartedService(DalnoRoService.class).getAction());
    }

    @Test
    public void foregroundTypeDropsLocationWhenThePermissionGoes() throws Exception {
        FeatureSettings.setEnabled(app, true);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        OnDemandService service = startOnDemand();
        assertEquals(SPECIAL_USE_AND_LOCATION, service.getForegroundServiceType());

        shadowOf(app).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        // A new start command with startId 2 recomputes the type after the permission is denied,
        // so location drops out.
        service.onStartCommand(new Intent(app, OnDemandService.class), 0, 2);
        assertEquals(SPECIAL_USE, service.getForegroundServiceType());
    }

    // --- helpers ---

    /** The device's active network becomes the Wi-Fi that info describes. */
    private Network onWifi(WifiInfo info) {
        // Makes the shadow's Wi-Fi network the active one, then gives it capabilities carrying
        // info, so the "Trust this Wi-Fi" button sees that SSID.
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        Network wifi = connectivity.getActiveNetwork();
        shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities(NetworkCapabilities.TRANSPORT_WIFI, info));
        return wifi;
    }

    /** Connect on Demand switched on with a saved link profile; the service it starts, started. */
    private OnDemandService startOnDemand() throws InterruptedException {
        // Connecting with a URL saves a VLESS profile for the Frankfurt host, so On Demand has
        // something to start.
        ServerEntry server = new ServerEntry("Test", "de-fra.vpn.example", "de", "vpn", "free", null, "vless", true, true, true, null, false);
        VpnController.INSTANCE.connectWithUrl(server, VpnProtocol.VLESS,
                "vless://00000000-0000-0000-0000-000000000001@de-fra.vpn.example:443?security=tls", false);
        // The Connect on Demand toggle: saved, then the policy refreshed.
        HeaderMaps.store.edit().putBoolean("ONDEMAND_KEY", true).apply();
        // The flag is saved before refresh, so refresh sees Connect on Demand on and starts
        // OnDemandService.
        OnDemandService.refresh(app);
        Intent intent = awaitStartedService(OnDemandService.class);
        OnDemandService service = Robolectric.buildService(OnDemandService.class, intent).create().startCommand(0, 1).get();
        services.add(service);
        return service;
    }

    private Network network(int id, NetworkCapabilities capabilities) {
        Network network = ShadowNetwork.newInstance(id);
        // The network is registered with no NetworkInfo; only its capabilities describe it.
        shadowOf(connectivity).addNetwork(network, null);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        return network;
    }

    private static NetworkCapabilities capabilities(int transport, WifiInfo info) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        // With null info the capabilities carry no Wi-Fi details, as when the system does not yet
        // know them.
        if (info != null) {
            shadowOf(capabilities).setTransportInfo(info);
        }
        return capabilities;
    }

    private static WifiInfo wifi(String ssid, int securityType) {
        // WifiInfo.Builder takes the SSID as bytes, here UTF-8.
        return new WifiInfo.Builder().setSsid(ssid.getBytes(StandardCharsets.UTF_8))
                .setCurrentSecurityType(securityType).build();
    }

    /** The broadcast LanretixApp sends OpenWifiReceiver for a Wi-Fi network. */
    private void broadcastNetwork(Network network) {
        // The explicit intent goes straight to OpenWifiReceiver; idling the main looper delivers
        // it before the caller checks notifications.
        app.sendBroadcast(new Intent(app, OpenWifiReceiver.class).putExtra(ConnectivityManager.EXTRA_NETWORK, network));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system telling the registered callbacks of a network's capabilities. */
    private void reportToCallbacks(Network network) {
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        // Each callback gets onAvailable and then onCapabilitiesChanged with the capabilities
        // stored for the network, in the order the system reports them.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    private Intent awaitStartedService(Class<?> type) {
        // Matches on the exact component, so starts of other services are passed over.
        ComponentName wanted = new ComponentName(app, type);
        return awaitStartedService("a start of " + type.getSimpleName(), intent -> wanted.equals(intent.getComponent()));
    }
}
