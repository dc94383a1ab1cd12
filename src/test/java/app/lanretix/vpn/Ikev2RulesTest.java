package app.lanretix.vpn;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.ConnectPrompt;
import unnamed.ConnectSuccess;
import unnamed.ConnectionStatus;
import unnamed.CredentialProfile;
import unnamed.DefaultConfig;
import unnamed.HeaderMaps;
import unnamed.Ikev2VpnController;
import unnamed.VpnController;
import unnamed.VpnNetworkCallback;
import unnamed.VpnProtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IKEv2 connect up to CONNECTED, and the rules of VpnController.connectWithCredentials. */
@RunWith(RobolectricTestRunner.class)
public class Ikev2RulesTest {
    private static final String SERVER = "de-fra.vpn.example";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowVpnService.setPrepareResult(null);
        // An earlier test's IKEv2 jobs (the settle after stopSession) would update the state late.
        kotlinx.coroutines.JobKt.cancelChildren(Ikev2VpnController.scope.getCoroutineContext(), null);
        // The flows are statics of the sandbox, kept from an earlier test.
        DefaultConfig.status.setValue(ConnectionStatus.DISCONNECTED);
        Ikev2VpnController.stateFlow.setValue(ConnectionStatus.DISCONNECTED);
        Ikev2VpnController.connecting = false;
        Ikev2VpnController.activeSessions.clear();
        VpnController.INSTANCE.saveProtocol(VpnProtocol.IKEV2);
    }

    @Test
    public void ikev2ConnectReachesConnectedWhenVpnNetworkAppears() throws Exception {
        CredentialProfile profile = new CredentialProfile(SERVER, "alice", "secret", false);
        profile.save();
        assertSame(ConnectSuccess.INSTANCE, VpnController.INSTANCE.connectWithCredentials(profile, null));
        VpnController.autoStartVpn();
        await(() -> VpnController.INSTANCE.getForegroundStarted() ? null : true);
        assertEquals(ConnectionStatus.CONNECTING, Ikev2VpnController.stateFlow.getValue());

        // The platform's IKEv2 network comes up: the callback LanretixApp registered sees it.
        Network network = ShadowNetwork.newInstance(100);
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (callback instanceof VpnNetworkCallback) {
                callback.onAvailable(network);
            }
        }
        assertEquals(ConnectionStatus.CONNECTED, Ikev2VpnController.stateFlow.getValue());
        await(() -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED ? true : null);
    }

    @Test
    public void restartsOnlyWhenAskedConnectedAndServerChanged() throws Exception {
        // Not connected: no restart even though asked and the server changes.
        assertFalse(restarts(new CredentialProfile("nl-ams.vpn.example", "alice", "secret", true)));
        // Connected, same server and protocol: no restart.
        connectedOverIkev2();
        assertFalse(restarts(new CredentialProfile(SERVER, "alice", "secret", true)));
        // Connected, server changed, but not asked: no restart.
        connectedOverIkev2();
        assertFalse(restarts(new CredentialProfile("nl-ams.vpn.example", "alice", "secret", false)));
        // Connected, asked and the server changed: restart.
        connectedOverIkev2();
        assertTrue(restarts(new CredentialProfile("nl-ams.vpn.example", "alice", "secret", true)));
    }

    @Test
    public void restartsWhenConnectedOverAnotherProtocolWithSameServer() throws Exception {
        VpnController.INSTANCE.saveProtocol(VpnProtocol.VLESS);
        DefaultConfig.status.setValue(ConnectionStatus.CONNECTED);
        await(() -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED ? true : null);
        assertTrue(restarts(new CredentialProfile(SERVER, "alice", "secret", true)));
    }

    @Test
    public void consentNeededReturnsPromptAndSavesNothing() {
        VpnController.INSTANCE.saveProtocol(VpnProtocol.VLESS);
        Intent consent = new Intent("android.net.vpn.action.CONSENT");
        ShadowVpnService.setPrepareResult(consent);

        Object result = VpnController.INSTANCE.connectWithCredentials(new CredentialProfile(SERVER, "alice", "secret", false), null);
        assertTrue(result instanceof ConnectPrompt);
        assertSame(consent, ((ConnectPrompt) result).intent);
        assertNull(Ikev2VpnController.getProvisionedProfileState());
        assertEquals(VpnProtocol.VLESS, VpnController.protocolState.getValue());
        assertEquals("vless", HeaderMaps.store.getString("ActiveVPNProtocol", null));
    }

    // --- helpers ---

    /** The IKEv2 session is up, as the combined status reports it (provisioning resets the state). */
    private static void connectedOverIkev2() throws Exception {
        Ikev2VpnController.stateFlow.setValue(ConnectionStatus.CONNECTED);
        await(() -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED ? true : null);
    }

    /** Connects with the profile (SERVER saved before) and tells whether VpnController decided to restart. */
    private static boolean restarts(CredentialProfile profile) {
        new CredentialProfile(SERVER, "alice", "secret", true).save();
        ShadowLog.clear();
        assertSame(ConnectSuccess.INSTANCE, VpnController.INSTANCE.connectWithCredentials(profile, null));
        return ShadowLog.getLogsForTag("VpnController").stream()
                .anyMatch(log -> log.msg.contains("Restarting the VPN connection"));
    }

    /** Polls until the call gives non-null, for at most 10 s, idling the main looper between. */
    private static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; status " + VpnController.getStatus().getValue());
            }
            Thread.sleep(20);
        }
    }
}
