/*
 * Drives the main screen in a Robolectric sandbox. Each test opens MainActivity through the
 * inherited open and launchIntent helpers, acts on the UI tree through host with clicks, toggles
 * and text lookups, and waits with await or awaitText until the asserted state shows. IKEv2 comes
 * up or goes down only when the test calls onAvailable or onLost on each registered
 * VpnNetworkCallback. The controller singletons, flows and BackendServer outages are statics that
 * outlive a test, so tearDown waits for any auto-start task and then resets them. Several tests
 * mix main-looper idling with real sleeps so background lookups can finish.
 */
package app.lanretix.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.VpnManager;
import android.text.format.Formatter;
import app.lanretix.strongikev2.R;
import app.lanretix.vpn.vpn.DalnoRoService;
import backend.BackendServer;
import dalnoro.DalnoroNatives;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;
import unnamed.ConnectionStatus;
import unnamed.HeaderMaps;
import unnamed.Ikev2VpnController;
import unnamed.TrafficCounters;
import unnamed.TunnelDevice;
import unnamed.VpnController;
import unnamed.VpnNetworkCallback;
import unnamed.VpnProtocol;
import unnamed.WifiNotifier;

/**
 * The main screen: MainActivity opens on the home, the PROTECT_WIFI intent, the settings (the
 * notifications switch and the connected notification, split tunnelling and home mode in the next
 * link connect, the system back), the traffic line, the update line, the time connected, the
 * notification-permission request, and HomeStateCollector's kill switch and protocol fallback.
 * The platform's IKEv2 comes up as the VPN network its network callback is told of.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTest {
    /**
     * One fake network, id 100, used for both onAvailable and onLost, so the callback sees the
     * same network go away that came up.
     */
    private static final Network VPN_NETWORK = ShadowNetwork.newInstance(100);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A null prepare result makes VpnService.prepare report consent as already given, so a
        // connect never stops at the system consent dialog.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        // A connect's auto-start task (VpnController.autoStartVpn) ends before the next test starts.
        await("the auto-start task", () -> !VpnController.INSTANCE.getForegroundStarted());
        // The statics below live on across tests in the sandbox. Each one is reset so the next
        // test starts disconnected, with no job, session, Wi-Fi flag, counter baseline or outage
        // left over.
        close();
        // connectJob stays null when no IKEv2 connect ran in this test, hence the guard.
        // cancel(null) passes no cause.
        if (Ikev2VpnController.connectJob != null) {
            Ikev2VpnController.connectJob.cancel(null);
        }
        Ikev2VpnController.activeSessions.clear();
        Ikev2VpnController.connecting = false;
        Ikev2VpnController.stateFlow.setValue(ConnectionStatus.DISCONNECTED);
        Ikev2VpnController.connectedSince.setValue(null);
        WifiNotifier.myWifiFlag.setValue(Boolean.FALSE);
        // Drops the counter snapshot a connect left behind, so the next test's traffic line is not
        // measured against it.
        TrafficCounters.baseline = null;
        // An outage code of 0 turns off the 503 outages that
        // fallbackHappensOnlyWhilePendingAndConnected sets.
        BackendServer.setOutage("ip-echo.example", 0);
        BackendServer.setOutage("ip-info.example", 0);
    }

    @Test
    public void homeShowsStatusAndConnectButton() {
        open(launchIntent());
        // The tree dump is the failure message, so a failing lookup shows everything the home
        // rendered.
        assertTrue(host.dumpTree(), host.texts().contains(app.getString(R.string.home_status_tapToConnect)));
        assertNotNull(host.dumpTree(), host.findNodeByText("Connect"));
    }

    @Test
    public void protectWifiIntentCancelsNotificationAndConnects() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Posts notification 5 on the vpn_alerts channel, the id and channel OnDemandTest checks
        // for the open-Wi-Fi warning. That lets this test see the PROTECT_WIFI open cancel it.
        manager.notify(5, new Notification.Builder(app, "vpn_alerts").setSmallIcon(R.drawable.ic_stat_vpn).build());
        open(launchIntent().setAction("app.lanretix.vpn.PROTECT_WIFI"));
        assertNull(shadowOf(manager).getNotification(5));
        awaitText(app.getString(R.string.home_timer_connecting));
        assertNotNull(host.findNodeByText("Disconnect"));
        // Nothing was stored: the connect waits for the list's server and provisions it before IKEv2 starts.
        await("the IKEv2 start", () -> ikev2Starts() > 0);
        // SERVER_KEY is read only after the IKEv2 start, because the server from the list is
        // stored during the connect.
        String server = HeaderMaps.store.getString("SERVER_KEY", null);
        assertNotNull(server);
        List<String> logs = ShadowLog.getLogsForTag("Ikev2Controller").stream().map(log -> log.msg).collect(Collectors.toList());
        String provisioned = "Provisioning IKEv2 for " + server;
        // indexOf gives how many messages come before the first "Starting IKEv2.", so limit keeps
        // only earlier lines, and a provisioning line for the stored server must be among them. A
        // negative index would make limit throw, but the await above ensures the start line
        // exists.
        assertTrue(logs.toString(), logs.stream().limit(logs.indexOf("Starting IKEv2.")).anyMatch(msg -> msg.startsWith(provisioned)));
    }

    @Test
    public void notificationsSwitchInSettingsBringsTheConnectedNotification() throws Exception {
        open(launchIntent());
        host.performClick("Settings");
        awaitText("Notifications");
        assertTrue(host.performToggle("Notifications"));
        // The switch requests POST_NOTIFICATIONS. grantRequestedPermission grants it and returns
        // the requested name, and only after the grant does the switch turn on.
        assertEquals("android.permission.POST_NOTIFICATIONS", grantRequestedPermission());
        // (?s) lets . match across the multi-line dump. The pattern needs the quoted label, then
        // whitespace, then "Switch [on]".
        await("the switch on", () -> host.dumpTree().matches("(?s).*\"Notifications\"\\s+Switch \\[on].*"));
        assertTrue(HeaderMaps.store.getBoolean("NotificationsEnabled", false));
        // The system back returns to the home, and on the home it closes the app.
        controller.get().onBackPressed();
        awaitText("Connect on Demand");
        assertFalse(controller.get().isFinishing());

        // comeUp connects over IKEv2 and reports the VPN network up, which is when the connected
        // notification is expected.
        comeUp();
        // The expected body embeds the public IP, fetched here from the same echo service.
        // Notification 3 must show exactly that text.
        String body = app.getString(R.string.notification_connected_bodyFormat, publicIpSeenByBackend());
        await("the connected notification", () -> {
            Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3);
            // String.valueOf turns missing text into "null", so equals fails and the await keeps
            // polling instead of throwing.
            return n != null && body.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
        // Back is now pressed on the home itself, so the activity finishes.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void settingsSwitchesApplyToTheNextLinkConnect() {
        // Installs a fake app with a MAIN/LAUNCHER activity, so it shows in the split-tunnelling
        // list under its label, Maps.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.nonLocalizedLabel = "Maps";
        shadowOf(app.getPackageManager()).installPackage(maps);
        ComponentName main = new ComponentName(maps.packageName, "com.example.maps.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        open(launchIntent());
        host.performClick("Settings");
        awaitText("Maps");
        assertTrue(host.performToggle("Maps"));
        assertTrue(host.performToggle("Home mode"));
        // Back leaves settings with both switches changed; the home then lists servers again.
        host.performClick("Back");
        awaitText("Germany, Frankfurt");
        host.performClick("Germany, Frankfurt");
        // Choosing VLESS makes the connect start DalnoRoService. Robolectric only records service
        // starts, so the test builds and starts the service itself from the captured intent.
        host.performClick("VLESS");
        awaitText("Protocol: VLESS");
        host.performClick("Connect");
        Intent start = awaitStartedService("the tunnel's start", intent -> intent.getComponent().getClassName().endsWith("DalnoRoService"));
        Robolectric.buildService(DalnoRoService.class, start).create().startCommand(0, 1);
        await("the tunnel", () -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED);

        // The next connect must carry both settings: the app is disallowed on the tunnel device,
        // and the native config holds a block outbound. Both settings are also saved in the store.
        assertTrue(TunnelDevice.last().config.disallowedApplications.contains("com.example.maps"));
        assertTrue(DalnoroNatives.lastConfig().contains("\"outboundTag\":\"block\""));
        assertEquals("[\"com.example.maps\"]", HeaderMaps.store.getString("SplitTunnel.excludedApps", null));
        assertTrue(HeaderMaps.store.getBoolean("HomeMode.enabled", false));
    }

    @Test
    public void trafficNumbersFollowTheCounters() {
        // The counters stand at 1,000 sent and 5,000 received before the connect. The line must
        // show only what is added afterwards: 3,000 and 70,000.
        ShadowTrafficStats.setTotalTxBytes(1_000);
        ShadowTrafficStats.setTotalRxBytes(5_000);
        connectAndComeUp();
        ShadowTrafficStats.setTotalTxBytes(1_000 + 3_000);
        ShadowTrafficStats.setTotalRxBytes(5_000 + 70_000);
        awaitText("Sent " + Formatter.formatShortFileSize(app, 3_000)
                + " · Received " + Formatter.formatShortFileSize(app, 70_000));
    }

    @Test
    public void updateLineOpensTheStoreOnlyWhenAnUpdateIsRequired() {
        // Both versions the backend reports are 2.8.0, so the installed 2.7.2 is behind and the
        // home shows "Update required". The Update click must open this store link.
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        BackendServer.setVersion("android", "2.8.0", "2.8.0", store);
        open(launchIntent());
        awaitText("Update required");
        assertTrue(host.performClick("Update"));
        // getNextStartedActivity returns the intent the Update click started.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(store, started.getDataString());

        // With the installed version (2.7.2) current, the home shows no update line.
        controller.pause().stop().destroy();
        BackendServer.setVersion("android", "2.0.0", "2.7.2", store);
        // Clearing the request log lets the await below see only this open's version check.
        BackendServer.clearRequests();
        open(launchIntent());
        await("the version check", () -> BackendServer.requests().stream().anyMatch(r -> r.contains("version_api.php")));
        // One more second of looper time gives the check's result the chance to reach the home
        // before the test asserts that no Update line shows.
        idleSeconds(1);
        assertNull(host.dumpTree(), host.findNodeByText("Update"));
    }

    @Test
    public void connectedTimeTicksWithTheMainLooperUntilDisconnected() {
        connectAndComeUp();
        // first >= 0 shows that a mm:ss time is on screen. Then 1.1 s of wall time plus 1 s of
        // looper time must move it on by at least one second.
        long first = connectedSeconds();
        sleep(1_100); // the wall clock moves on; the home reads it at each tick of the main looper
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(host.dumpTree(), first >= 0 && connectedSeconds() >= first + 1);

        assertTrue(host.performClick("Disconnect"));
        awaitText(app.getString(R.string.home_status_tapToConnect));
        // -1 means no mm:ss text is left once the home is back to "tap to connect".
        assertEquals(-1, connectedSeconds());
    }

    @Test
    public void notificationPermissionIsAskedOnce() {
        open(launchIntent());
        // After 1.9 s of looper time no request has gone out, and by 2.1 s it has. So the request
        // comes about two seconds after the open.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1_900));
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);

        controller.pause().stop().destroy();
        // A fresh activity idled for 3 s requests nothing, so the permission is asked only once.
        open(launchIntent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void serverChangeOverIkev2WithConnectOnDemandRestartsTheConnection() {
        connectAndComeUp();
        assertTrue(host.performToggle("Connect on Demand"));
        await("Connect on Demand saved", () -> HeaderMaps.store.getBoolean("ONDEMAND_KEY", false));
        // One second lets the toggle settle before the IKEv2 start count is taken as the baseline.
        idleSeconds(1);
        long starts = ikev2Starts();
        assertTrue(host.performClick("Germany, Frankfurt"));
        // The await needs both the On-Demand restart log line and a start beyond the baseline, so
        // an earlier start cannot satisfy it.
        await("the restart", () -> ShadowLog.getLogsForTag("VpnController").stream()
                .anyMatch(log -> log.msg.startsWith("Server changed with On-Demand enabled")) && ikev2Starts() > starts);
        // The restart leaves the Frankfurt host stored as the server.
        assertEquals("de-fra.vpn.example", HeaderMaps.store.getString("SERVER_KEY", null));
    }

    @Test
    public void killSwitchTurnsConnectOnDemandOffAfterFailedConnection() {
        // The flag is written straight to the store before the open, so the home starts with
        // Connect on Demand on.
        HeaderMaps.store.edit().putBoolean("ONDEMAND_KEY", true).apply();
        open(launchIntent());
        // With Connect on Demand on, this failure turns it off: the home shows the CoD-disabled
        // error, the flag reads false and notification 4 is posted.
        Ikev2VpnController.disconnectWithError("IKE failed", true);
        awaitText(app.getString(R.string.home_error_connectionFailedCoDDisabled));
        // Defaulting to true makes a missing key fail the assertion, not only a true value.
        assertFalse(HeaderMaps.store.getBoolean("ONDEMAND_KEY", true));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4));

        // With Connect on Demand off, a failure only shows its message.
        host.performClick("Dismiss");
        Ikev2VpnController.disconnectWithError("IKE failed", true);
        awaitText(app.getString(R.string.home_error_connectionFailedFormat, "IKE failed"));
    }

    @Test
    public void fallbackHappensOnlyWhilePendingAndConnected() {
        // The probe (the public-IP lookup) fails, so the new IKEv2 connection stays unproven.
        BackendServer.setOutage("ip-echo.example", 503);
        BackendServer.setOutage("ip-info.example", 503);
        connectAndComeUp();
        // The platform's IKEv2 session ends while the connection is still unproven.
        app.getSystemService(VpnManager.class).stopProvisionedVpnProfile();
        vpnNetwork(false);
        awaitText(app.getString(R.string.home_status_tapToConnect));
        // After 15 s the protocol is still IKEV2: no fallback happens once the connection has
        // ended.
        idleSeconds(15);
        assertEquals(VpnProtocol.IKEV2, VpnController.protocolState.getValue());

        host.performClick("Connect");
        awaitText(app.getString(R.string.home_timer_connecting));
        // This time the connection comes up and stays unproven while connected, so within the next
        // 15 s it falls back to the backup WireGuard.
        vpnNetwork(true);
        awaitText(app.getString(R.string.home_timer_connected));
        idleSeconds(15);
        await("the fallback to the backup WireGuard", () -> VpnController.protocolState.getValue() == VpnProtocol.WIREGUARD_BACKUP);
    }

    private static long ikev2Starts() {
        // Counts only exact "Starting IKEv2." messages, so callers compare against a count taken
        // earlier.
        return ShadowLog.getLogsForTag("Ikev2Controller").stream().filter(log -> log.msg.equals("Starting IKEv2.")).count();
    }

    /**
     * Opens the home, chooses a server that offers no WireGuard (so the home keeps IKEv2),
     * connects and lets IKEv2 come up.
     */
    private void connectAndComeUp() {
        open(launchIntent());
        comeUp();
    }

    private void comeUp() {
        awaitText("Netherlands, Amsterdam");
        assertTrue(host.performClick("Netherlands, Amsterdam"));
        awaitText("Server: Netherlands, Amsterdam");
        assertTrue(host.performClick("IKEv2"));
        awaitText("Protocol: IKEv2");
        assertTrue(host.performClick("Connect"));
        awaitText(app.getString(R.string.home_timer_connecting));
        vpnNetwork(true);
        awaitText(app.getString(R.string.home_timer_connected));
    }

    /** The seconds of the time connected the home shows beside the status (mm:ss); -1 when it shows none. */
    private long connectedSeconds() {
        for (String text : host.texts()) {
            if (text.matches("\\d\\d:\\d\\d")) {
                // For "12:34", 12 * 60 + 34 = 754. substring(3) skips the colon.
                return Long.parseLong(text.substring(0, 2)) * 60 + Long.parseLong(text.substring(3));
            }
        }
        return -1;
    }

    /** The platform's IKEv2 network comes up or goes away (the VPN network callback LanretixApp registers). */
    private void vpnNetwork(boolean up) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Only VpnNetworkCallback instances are told; any other callbacks registered with the
        // shadow are left alone.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (callback instanceof VpnNetworkCallback) {
                if (up) {
                    callback.onAvailable(VPN_NETWORK);
                } else {
                    callback.onLost(VPN_NETWORK);
                }
            }
        }
    }

    private static String publicIpSeenByBackend() throws Exception {
        // Reads the echo service's reply, trimmed, as the IP the connected notification is
        // expected to show.
        try (InputStream in = new URL("https://ip-echo.example/").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /** Lets time pass on the main looper while IO work (lookups) finishes in real time. */
    private void idleSeconds(int seconds) {
        // Each pass moves the looper 100 ms and sleeps 5 ms. So one second is 10 passes: 1,000 ms
        // of looper time but only about 50 ms of wall time for IO threads.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
        }
    }

}
