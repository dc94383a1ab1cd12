package app.lanretix.vpn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connect on Demand's rules: pause, unknown capabilities, hidden Wi-Fi names, foreground type. */
@RunWith(RobolectricTestRunner.class)
public class OnDemandRulesTest {
    private static final int SPECIAL_USE = 1073741824;
    private static final int SPECIAL_USE_AND_LOCATION = 1073741832;

    private Application app;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        DefaultConfig.status.setValue(ConnectionStatus.DISCONNECTED);
        Ikev2VpnController.stateFlow.setValue(ConnectionStatus.DISCONNECTED);
        WifiNotifier.trustedWifiEnabled.setValue(false);
        WifiNotifier.trustedSsids.setValue(Collections.emptyList());
    }

    @Test
    public void pausedOnDemandStopsTheServiceWithoutConnecting() throws Exception {
        OnDemandService service = startOnDemand();
        VpnController.setOnDemandPaused(true);
        NetworkCapabilities cellular = capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, null);
        reportToCallbacks(network(40, cellular), cellular);
        long end = System.currentTimeMillis() + 5_000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
        assertNoStartOf(DalnoRoService.class);
    }

    @Test
    public void unknownCapabilitiesUseTheConnectedWifiName() throws Exception {
        FeatureSettings.setEnabled(app, true);
        WifiNotifier.trustedSsids.setValue(Collections.singletonList("Home"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi("Home"));
        OnDemandService service = startOnDemand();
        DefaultConfig.status.setValue(ConnectionStatus.CONNECTED);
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
        NetworkCapabilities hidden = capabilities(NetworkCapabilities.TRANSPORT_WIFI, new WifiInfo.Builder().build());
        reportToCallbacks(network(42, hidden), hidden);
        assertEquals("app.lanretix.vpn.action.START", awaitStartedService(DalnoRoService.class).getAction());
    }

    @Test
    public void foregroundTypeAddsLocationOnlyWhilePermitted() throws Exception {
        FeatureSettings.setEnabled(app, true);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        OnDemandService service = startOnDemand();
        assertEquals(SPECIAL_USE_AND_LOCATION, service.getForegroundServiceType());

        // Permission revoked: the next start command drops the location type.
        shadowOf(app).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        service.onStartCommand(new Intent(app, OnDemandService.class), 0, 2);
        assertEquals(SPECIAL_USE, service.getForegroundServiceType());
    }

    // --- helpers ---

    private OnDemandService startOnDemand() throws InterruptedException {
        ServerEntry server = new ServerEntry("Test", "de-fra.vpn.example", "de", "vpn", "free", null, "vless", true, true, true, null, false);
        VpnController.INSTANCE.connectWithUrl(server, VpnProtocol.VLESS,
                "vless://00000000-0000-0000-0000-000000000001@de-fra.vpn.example:443?security=tls", false);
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

    private static WifiInfo wifi(String ssid) {
        return new WifiInfo.Builder().setSsid(ssid.getBytes(StandardCharsets.UTF_8)).build();
    }

    private void reportToCallbacks(Network network, NetworkCapabilities capabilities) {
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    private void assertNoStartOf(Class<?> type) {
        ComponentName unwanted = new ComponentName(app, type);
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            assertTrue("unexpected start of " + type.getSimpleName(), !unwanted.equals(intent.getComponent()));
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
