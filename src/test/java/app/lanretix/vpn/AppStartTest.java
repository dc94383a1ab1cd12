package app.lanretix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import app.lanretix.vpn.vpn.PrivateDnsRenewJob;
import backend.BackendServer;
import com.android.billingclient.api.BillingClient;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AccountRepository;
import unnamed.AccountRepository.AccountState;
import unnamed.AppServices;
import unnamed.DnsOverHttpsHosts;
import unnamed.SplitTunnel;
import unnamed.SubscriptionManager;
import unnamed.VpnController;
import unnamed.VpnProtocol;
import unnamed.WifiNotifier;

/**
 * LanretixApp.onCreate restores the saved settings and account and sets up the
 * billing client, the notification channels and the Private DNS renewal job. The manifest's
 * application has already started once before each test; each test saves its state, then runs the
 * app's own onCreate again on it, as a process start with that state would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String ACCOUNT_HOST = "account-service.example";
    private static final String TOKEN_KEY = "lanretix.account.token";

    private final LanretixApp app = (LanretixApp) RuntimeEnvironment.getApplication();

    @After
    public void endOutage() {
        BackendServer.setOutage(ACCOUNT_HOST, 0);
    }

    @Test
    public void startRestoresSettingsAndAccountAndSetsUpServices() {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("SplitTunnel.excludedApps", "[\"com.example.bank\",\"com.example.tv\"]")
                .putBoolean("SplitTunnel.excludeAndroidAuto", false)
                .putBoolean("HomeMode.enabled", true)
                .putBoolean("isTrustedWifiEnabled", true)
                .putString("TrustedWifiSSIDs", "[\"Office\",\"Home\",\"Office\"]")
                .putString("ActiveVPNProtocol", "vless")
                .commit();
        app.getSharedPreferences("lanretix_account", Context.MODE_PRIVATE).edit()
                .putString("email", "user@example.com")
                .putBoolean("premium", true)
                .putLong("validUntil", 4102444800000L)
                .putString("plan", "yearly")
                .commit();
        AppServices.kind15.writeSecure(TOKEN_KEY, "session-token");
        // The account refresh that the start launches must not replace the restored state before
        // it is read: the account server is down for this test.
        BackendServer.setOutage(ACCOUNT_HOST, 503);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        notifications.deleteNotificationChannel("vpn_status");
        notifications.deleteNotificationChannel("vpn_alerts");
        notifications.createNotificationChannel(
                new NotificationChannel("vpn_events", "Events", NotificationManager.IMPORTANCE_DEFAULT));
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        jobs.cancelAll();
        BillingClient previousClient = SubscriptionManager.INSTANCE.getClient();

        app.onCreate();

        assertEquals(new HashSet<>(Arrays.asList("com.example.bank", "com.example.tv")),
                SplitTunnel.excludedApps.getValue());
        assertEquals(false, SplitTunnel.excludeAndroidAuto.getValue());
        assertEquals(true, DnsOverHttpsHosts.defaultFlag.getValue());
        assertEquals(true, WifiNotifier.trustedWifiEnabled.getValue());
        assertEquals(Arrays.asList("Office", "Home", "Office"), WifiNotifier.trustedSsids.getValue());
        assertEquals(VpnProtocol.VLESS, VpnController.protocolStore.getValue());
        assertEquals(new AccountState(true, "user@example.com", true, 4102444800000L, "yearly", null),
                AccountRepository.state.getValue());

        assertNotNull(notifications.getNotificationChannel("vpn_status"));
        assertNotNull(notifications.getNotificationChannel("vpn_alerts"));
        assertNull(notifications.getNotificationChannel("vpn_events"));
        JobInfo renewal = jobs.getPendingJob(PrivateDnsRenewJob.JOB_ID);
        assertEquals(new ComponentName(app, PrivateDnsRenewJob.class), renewal.getService());
        assertNotSame(previousClient, SubscriptionManager.INSTANCE.getClient());
    }

    @Test
    public void missingSettingsGiveTheDefaults() {
        SplitTunnel.excludedApps.setValue(Collections.singleton("com.example.bank"));
        SplitTunnel.excludeAndroidAuto.setValue(false);
        WifiNotifier.trustedSsids.setValue(Collections.singletonList("Home"));
        VpnController.protocolStore.setValue(VpnProtocol.WIREGUARD);

        app.onCreate();

        assertEquals(Collections.emptySet(), SplitTunnel.excludedApps.getValue());
        assertEquals(true, SplitTunnel.excludeAndroidAuto.getValue());
        assertEquals(Collections.emptyList(), WifiNotifier.trustedSsids.getValue());
        assertEquals(VpnProtocol.IKEV2, VpnController.protocolStore.getValue());
    }

    @Test
    public void malformedStoredArrayMakesStartThrowTheJsonException() {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("SplitTunnel.excludedApps", "[\"com.example.bank\"").commit();
        assertThrows(JSONException.class, app::onCreate);

        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("SplitTunnel.excludedApps", "[]")
                .putString("TrustedWifiSSIDs", "Home").commit();
        assertThrows(JSONException.class, app::onCreate);
    }

    @Test
    public void storedPremiumWithoutTokenIsNotPremium() {
        app.getSharedPreferences("lanretix_account", Context.MODE_PRIVATE).edit()
                .putString("email", "user@example.com")
                .putBoolean("premium", true)
                .commit();
        AppServices.kind15.writeSecure(TOKEN_KEY, null);

        app.onCreate();

        AccountState state = AccountRepository.state.getValue();
        assertFalse(state.getLoggedIn());
        assertFalse(state.getPremium());
    }
}
