/*
 * Tests the DNS screen, a DNS-protection connection and the Private DNS check by driving
 * MainActivity with the ScreenTest helpers: clicks on ComposeHostView text, and waits that run the
 * main looper until text or a condition appears. The connect test adds a record on the local
 * BackendServer and clicks Connect. It then hands the START intent the app issued to a
 * DalnoRoService that Robolectric builds, and exchanges packets with the newest TunnelDevice.
 * BackendServer and HeaderMaps.store keep their state from test to test, so each test sets what it
 * reads first.
 */
package app.lanretix.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import app.lanretix.strongikev2.R;
import app.lanretix.vpn.vpn.DalnoRoService;
import app.lanretix.vpn.vpn.PrivateDnsRenewJob;
import backend.BackendServer;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;
import unnamed.HeaderMaps;
import unnamed.TunnelDevice;

/**
 * From the home: the DNS screen (list, latency, lock), DNS protection with a
 * chosen entry, and the system's Private DNS host checked at start.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsScreenTest extends ScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A null prepare result counts as VPN consent already given, so Connect starts the service
        // without a consent prompt.
        ShadowVpnService.setPrepareResult(null);
    }

    @Test
    public void dnsScreenListsEntriesWithLatencyAndLock() {
        open();
        assertTrue(host.performClick("DNS protection"));
        awaitText("Standard");
        // Each open entry is measured; the locked one has no address to measure.
        await("two latencies", () -> host.texts().stream().filter(t -> t.matches("\\d+ ms")).count() == 2);
        // Clicking the locked entry opens the subscription screen instead of choosing the entry.
        assertTrue(host.performClick("Family \uD83D\uDD12"));
        awaitText(app.getString(R.string.subscription_header_title));
    }

    @Test
    public void chosenEntryConnectsFromTheHomeAndAnswersQueries() throws Exception {
        BackendServer.putDnsRecord("probe.example", "10.20.30.40");
        open();
        assertTrue(host.performClick("DNS protection"));
        awaitText("Standard");
        assertTrue(host.performClick("Standard"));
        awaitText("Protocol: DNS");
        awaitText("Server: Standard");

        assertTrue(host.performClick("Connect"));
        ServiceController<DalnoRoService> service =
                Robolectric.buildService(DalnoRoService.class, awaitStartedService("the start", intent -> "app.lanretix.vpn.action.START".equals(intent.getAction()))).create().startCommand(0, 1);
        awaitText(app.getString(R.string.home_timer_connected));
        TunnelDevice device = TunnelDevice.last();
        device.send(VpnTunnelTest.udpQuery("probe.example"));
        byte[] reply = device.receive(10_000);
        assertNotNull("no DNS reply came out of the tunnel", reply);
        // The reply's last four bytes are taken as the answer's IPv4 address, 10, 20, 30, 40.
        assertArrayEquals(new byte[] {10, 20, 30, 40}, Arrays.copyOfRange(reply, reply.length - 4, reply.length));

        assertTrue(host.performClick("Disconnect"));
        // The same controller receives the STOP intent with start id 2, so the instance that
        // opened the tunnel is the one that closes it.
        service.withIntent(awaitStartedService("the stop", intent -> "app.lanretix.vpn.action.STOP".equals(intent.getAction()))).startCommand(0, 2);
        awaitText(app.getString(R.string.home_status_tapToConnect));
        assertTrue(device.isClosed());
    }

    @Test
    public void privateDnsEndedShowsOnTheHomeAndRenewalRefreshesTheList() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        LinkProperties properties = new LinkProperties();
        // Unsubscribed, the backend's list holds no private resolver: this host has ended.
        properties.setPrivateDnsServerName("Private-DOT.dns-api.example.");
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), properties);
        open();
        String message = "Private DNS ended: private-dot.dns-api.example is no longer one of our DNS servers.";
        awaitText(message);
        assertTrue(host.performClick("Dismiss"));
        await("the message gone", () -> host.findNodeByText(message) == null);

        PrivateDnsRenewJob job = Robolectric.setupService(PrivateDnsRenewJob.class);
        JobParameters params = new JobParameters(null, null, PrivateDnsRenewJob.JOB_ID, null, null,
                null, 0, false, false, false, null, null, null);
        // Cleared first, so only requests made by the renewal job are checked.
        BackendServer.clearRequests();
        // True means the job keeps working asynchronously, so the test waits for jobFinished
        // before checking requests.
        assertTrue(job.onStartJob(params));
        await("the renewal", () -> shadowOf(job).getIsJobFinished());
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.startsWith("POST https://dns-api.example/api/app_dns.php")));
    }

    @Test
    public void withoutPrivateDnsTheRenewalStops() {
        // The read below defaults to true, so it passes only if open() writes false, not if the
        // key is merely missing.
        HeaderMaps.store.edit().putBoolean("PrivateDnsInUse", true).commit();
        open();
        assertFalse(HeaderMaps.store.getBoolean("PrivateDnsInUse", true));
    }

}
