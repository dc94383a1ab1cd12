/*
 * Robolectric tests connect through VpnController by IKEv2 credentials, by VLESS, Shadowsocks and
 * WireGuard links, and by a DNS server, then disconnect, checking the status flows, logs, the
 * engine config read back from DalnoroNatives and the last TunnelDevice. Each connect ends with
 * autoStartVpn, which starts a service. start() reads that intent from the shadow application and
 * runs it in a DalnoRoService built by Robolectric. await polls a condition while idling the main
 * looper, so work posted there runs. suspend runs coroutine calls on their own thread so that
 * await can idle the main looper meanwhile. setUp resets statics that stay alive between tests in
 * the same sandbox.
 */
package app.lanretix.vpn;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.lanretix.vpn.vpn.DalnoRoService;
import app.lanretix.vpn.vpn.VpnEventService;
import backend.BackendServer;
import dalnoro.DalnoroNatives;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppKeys;
import unnamed.AppServices;
import unnamed.ConnectSuccess;
import unnamed.ConnectionStatus;
import unnamed.CredentialProfile;
import unnamed.DefaultConfig;
import unnamed.DnsOverHttpsHosts;
import unnamed.DnsRepository;
import unnamed.DnsServer;
import unnamed.HeaderMaps;
import unnamed.Ikev2VpnController;
import unnamed.ServerEntry;
import unnamed.SplitTunnel;
import unnamed.TunnelDevice;
import unnamed.VpnController;
import unnamed.VpnProtocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IKEv2, link tunnels, DNS protection, disconnect, split tunnel, home mode. */
@RunWith(RobolectricTestRunner.class)
public class VpnTunnelTest {
    /**
     * Read by start() and the disconnect test to pick up the services the code under test starts
     * through shadowOf(app).
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // VPN consent already given.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        // An earlier test's IKEv2 jobs (the settle after stopSession) would update the state late.
        kotlinx.coroutines.JobKt.cancelChildren(Ikev2VpnController.scope.getCoroutineContext(), null);
        // The flows are statics of the sandbox, kept from an earlier test.
        DefaultConfig.status.setValue(ConnectionStatus.DISCONNECTED);
        // Cleared only after the jobs are cancelled, so no leftover job can overwrite these values
        // afterwards.
        Ikev2VpnController.stateFlow.setValue(ConnectionStatus.DISCONNECTED);
        Ikev2VpnController.connecting = false;
        // The VLESS and home-mode tests change these two, so both go back to their defaults before
        // each test.
        SplitTunnel.excludedApps.setValue(Collections.emptySet());
        DnsOverHttpsHosts.defaultFlag.setValue(false);
    }

    @Test
    public void ikev2ConnectProvisionsProfileAndStartsSession() throws Exception {
        // Server, username, password and a false flag; connectWithCredentials returns the
        // ConnectSuccess singleton on success.
        CredentialProfile profile = new CredentialProfile("de-fra.vpn.example", "alice", "secret", false);
        profile.save();
        assertSame(ConnectSuccess.INSTANCE, VpnController.INSTANCE.connectWithCredentials(profile, null));
        assertTrue(ShadowLog.getLogsForTag("Ikev2Controller").stream()
                .anyMatch(log -> log.msg.startsWith("Provisioning IKEv2 for de-fra.vpn.examplealice")));
        // State 0 just after connectWithCredentials: a profile is provisioned but no session runs
        // yet.
        assertEquals(0, Ikev2VpnController.getProvisionedProfileState().intValue());
        assertEquals(VpnProtocol.IKEV2, VpnController.protocolState.getValue());

        // As the home screen's connect ends: the auto-start task provisions again and starts the session.
        VpnController.autoStartVpn();
        // The lambda gives a non-null value only once getForegroundStarted() reports false.
        await(() -> VpnController.INSTANCE.getForegroundStarted() ? null : true);
        // VpnManager's session runs (state 2); the controller waits for the VPN network.
        assertEquals(2, Ikev2VpnController.getProvisionedProfileState().intValue());
        assertEquals(ConnectionStatus.CONNECTING, Ikev2VpnController.stateFlow.getValue());
    }

    @Test
    public void ikev2RefusesEmptyServerOrUsername() {
        // The server is a single space and is still refused as empty, so whitespace alone counts
        // as empty.
        assertEquals("Server address is empty", org.junit.Assert.assertThrows(IllegalArgumentException.class,
                () -> VpnController.INSTANCE.connectWithCredentials(new CredentialProfile(" ", "alice", "x", false), null)).getMessage());
        assertEquals("Username is empty", org.junit.Assert.assertThrows(IllegalArgumentException.class,
                () -> VpnController.INSTANCE.connectWithCredentials(new CredentialProfile("de-fra.vpn.example", "", "x", false), null)).getMessage());
        // Neither refused call leaves a provisioned profile behind.
        assertNull(Ikev2VpnController.getProvisionedProfileState());
    }

    @Test
    public void ikeErrorEventWhileConnectingDisconnectsAndDeactivationPausesOnDemand() throws Exception {
        VpnController.INSTANCE.connectWithCredentials(new CredentialProfile("de-fra.vpn.example", "alice", "secret", false), null);
        // The session must run before the event arrives so that the error is seen while
        // connecting.
        Ikev2VpnController.startSession(true);
        // One intent carries two categories plus error code 7, so a single start command has to
        // handle both the IKE error and the deactivation.
        Intent event = new Intent().addCategory("android.net.category.EVENT_IKE_ERROR")
                .addCategory("android.net.category.EVENT_DEACTIVATED_BY_USER")
                .putExtra("android.net.extra.ERROR_CODE", 7);
        Robolectric.buildService(VpnEventService.class, event).create().startCommand(0, 1);

        assertEquals(ConnectionStatus.DISCONNECTED, Ikev2VpnController.stateFlow.getValue());
        assertTrue(ShadowLog.getLogsForTag("Ikev2Controller").stream()
                .anyMatch(log -> log.msg.endsWith("IKE error 7")));
        assertEquals(0, Ikev2VpnController.getProvisionedProfileState().intValue());
        // The deactivation category is expected to leave onDemandPaused set in HeaderMaps.store.
        assertTrue(HeaderMaps.store.getBoolean("onDemandPaused", false));
    }

    @Test
    public void vlessLinkConnectsWithoutExcludedApps() throws Exception {
        // Each key map pairs a server address (the key) with a link; the first entry is used.
        Map.Entry<String, String> vless = keys().extraKeys.entrySet().iterator().next();
        SplitTunnel.excludedApps.setValue(Collections.singleton("com.example.excluded"));
        connect(vless.getKey(), VpnProtocol.VLESS, vless.getValue());

        JSONObject proxy = engineOutbound("proxy");
        assertEquals("vless", proxy.getString("protocol"));
        JSONObject vnext = proxy.getJSONObject("settings").getJSONArray("vnext").getJSONObject(0);
        String uuid = vless.getValue().substring("vless://".length(), vless.getValue().indexOf('@'));
        assertEquals(uuid, vnext.getJSONArray("users").getJSONObject(0).getString("id"));
        assertEquals("reality", proxy.getJSONObject("streamSettings").getString("security"));

        TunnelDevice device = TunnelDevice.last();
        assertTrue(device.config.disallowedApplications.contains("com.example.excluded"));
        // A package the test never excluded is expected in the list next to the one from
        // SplitTunnel.
        assertTrue(device.config.disallowedApplications.contains("com.google.android.projection.gearhead"));
        assertEquals("172.19.0.1/30", device.config.addresses.get(0).toString());
        // The descriptor handed to the native engine must be the same one the tunnel device holds.
        assertEquals(DalnoroNatives.lastTunFd(), (long) device.descriptor.getFd());
    }

    @Test
    public void shadowsocksLinkInHomeModeBlocksPublicDohHosts() throws Exception {
        Map.Entry<String, String> ss = keys().backupKeys.entrySet().iterator().next();
        // The home-mode flag makes the engine config start its routing with a rule that blocks
        // public DoH hosts.
        DnsOverHttpsHosts.defaultFlag.setValue(true);
        connect(ss.getKey(), VpnProtocol.SHADOWSOCKS, ss.getValue());

        // A Shadowsocks link is expected to set up the outline client in the native layer.
        assertNotNull(DalnoroNatives.outlineClient());
        JSONArray rules = new JSONObject(DalnoroNatives.lastConfig()).getJSONObject("routing").getJSONArray("rules");
        JSONObject rule = rules.getJSONObject(0);
        assertEquals("block", rule.getString("outboundTag"));
        assertTrue(rule.getJSONArray("domain").toString().contains("domain:dns.google"));
    }

    @Test
    public void wireGuardLinkConnectsWithDeviceAddress() throws Exception {
        Map.Entry<String, String> wg = keys().mainKeys.entrySet().iterator().next();
        connect(wg.getKey(), VpnProtocol.WIREGUARD, wg.getValue());

        assertEquals("wireguard", engineOutbound("proxy").getString("protocol"));
        // The WireGuard tunnel address is expected to come from the 10.66. range.
        assertTrue(TunnelDevice.last().config.addresses.get(0).toString().startsWith("10.66."));
    }

    @Test
    public void dnsProtectionAnswersQueriesOverDoh() throws Exception {
        // Adds the record to the zone that the DoH resolvers answer from, so the query below
        // resolves to 10.20.30.40.
        BackendServer.putDnsRecord("probe.example", "10.20.30.40");
        // The DNS list is fetched through suspend because the call is a Kotlin suspend function.
        List<?> entries = (List<?>) suspend((scope, c) -> DnsRepository.INSTANCE.fetchDnsList(true, (kotlin.coroutines.Continuation) c));
        DnsServer entry = (DnsServer) entries.get(0);
        assertSame(ConnectSuccess.INSTANCE, VpnController.INSTANCE.connectDns(entry, false));
        // connectDns is not covered by connect(), so the service is started here and CONNECTED is
        // awaited separately.
        start();
        await(() -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED ? true : null);

        TunnelDevice device = TunnelDevice.last();
        assertEquals("10.111.222.2", device.config.dnsServers.get(0));
        device.send(udpQuery("probe.example"));
        byte[] reply = device.receive(10_000);
        assertNotNull("no DNS reply came out of the tunnel", reply);
        // For one A answer at the end of the reply, its last 4 bytes are the IPv4 address.
        byte[] answer = java.util.Arrays.copyOfRange(reply, reply.length - 4, reply.length);
        assertArrayEquals(new byte[] {10, 20, 30, 40}, answer);
    }

    @Test
    public void disconnectStopsEngineAndClosesTunnel() throws Exception {
        Map.Entry<String, String> vless = keys().extraKeys.entrySet().iterator().next();
        ServiceController<DalnoRoService> service = connect(vless.getKey(), VpnProtocol.VLESS, vless.getValue());
        TunnelDevice device = TunnelDevice.last();

        VpnController.disconnect();
        // disconnect is expected to ask the service to stop with a STOP intent and not to stop it
        // directly.
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("app.lanretix.vpn.action.STOP", stop.getAction());
        // The STOP intent goes to the same running service with a new start id, so the engine and
        // device it started are the ones torn down.
        service.withIntent(stop).startCommand(0, 2);
        await(() -> VpnController.getStatus().getValue() == ConnectionStatus.DISCONNECTED ? true : null);
        assertFalse(DalnoroNatives.isXrayRunning());
        assertTrue(device.isClosed());
    }

    // --- helpers ---

    private ServiceController<DalnoRoService> connect(String address, VpnProtocol protocol, String key) throws Exception {
        // The ServerEntry carries the protocol's id, so the entry and the protocol argument agree.
        ServerEntry server = new ServerEntry("Test", address, "de", "vpn", "free", null, protocol.id, true, true, true, null, false);
        assertSame(ConnectSuccess.INSTANCE, VpnController.INSTANCE.connectWithUrl(server, protocol, key, false));
        ServiceController<DalnoRoService> service = start();
        await(() -> VpnController.getStatus().getValue() == ConnectionStatus.CONNECTED ? true : null);
        return service;
    }

    /** VpnController.autoStartVpn, as the home screen's connect ends, then the service it starts. */
    private ServiceController<DalnoRoService> start() {
        VpnController.autoStartVpn();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("app.lanretix.vpn.action.START", intent.getAction());
        // Start id 1 for the first command; the disconnect test delivers STOP as id 2.
        return Robolectric.buildService(DalnoRoService.class, intent).create().startCommand(0, 1);
    }

    private static AppKeys keys() throws Exception {
        return (AppKeys) suspend((scope, c) -> {
            try {
                // The fetch runs against the backend; a JSONException is wrapped because
                // Function2.invoke cannot throw checked exceptions.
                return AppServices.kind15.fetchAppKeys((kotlin.coroutines.Continuation) c);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static JSONObject engineOutbound(String tag) throws Exception {
        JSONArray outbounds = new JSONObject(DalnoroNatives.lastConfig()).getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            // optString gives "" for an outbound without a tag, so untagged outbounds never match.
            if (tag.equals(outbounds.getJSONObject(i).optString("tag"))) {
                return outbounds.getJSONObject(i);
            }
        }
        // The assertion fails with the missing tag so that a config without it shows what was
        // looked for.
        throw new AssertionError("no outbound " + tag);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object suspend(Function2 block) throws Exception {
        // Off the main thread: the calls post to the main looper (Play Billing), which is idled here.
        java.util.concurrent.FutureTask<Object> task =
                new java.util.concurrent.FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block));
        // A separate thread lets await keep idling the main looper while runBlocking waits on work
        // posted there.
        new Thread(task, "VpnTunnelTest-call").start();
        // task.get() rethrows a failure of the block as ExecutionException; a block that returns
        // null never ends the wait and times out.
        return await(() -> task.isDone() ? task.get() : null);
    }

    /** Polls until the call gives non-null, for at most 10 s, idling the main looper between. */
    private static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check runs whatever the code under test posted to the main looper
            // since the last poll.
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                // The current status goes into the message, so a timeout shows where the
                // connection stopped.
                throw new AssertionError("timed out; status " + DefaultConfig.status.getValue());
            }
            Thread.sleep(20);
        }
    }

    /** An IPv4/UDP packet from 10.111.222.1:40000 to the tunnel's DNS address, asking A for name. */
    static byte[] udpQuery(String name) {
        java.io.ByteArrayOutputStream dns = new java.io.ByteArrayOutputStream();
        // DNS header: id 0x1234, flags 0x0100 (recursion desired), one question, no answer,
        // authority or additional records.
        dns.write(new byte[] {0x12, 0x34, 0x01, 0x00, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12);
        // Each label is written with a length byte first; "probe.example" becomes 5 "probe" 7
        // "example", 14 bytes.
        for (String label : name.split("\\.")) {
            dns.write(label.length());
            dns.write(label.getBytes(), 0, label.length());
        }
        // A zero byte ends the name, then QTYPE 1 (A) and QCLASS 1 (IN).
        dns.write(new byte[] {0, 0, 1, 0, 1}, 0, 5);
        byte[] payload = dns.toByteArray();
        // 20-byte IPv4 header plus 8-byte UDP header; for "probe.example" the payload is 12+14+5 =
        // 31 bytes, so 59 in all.
        int length = 28 + payload.length;
        byte[] packet = new byte[length];
        // IPv4 with a 5-word (20-byte) header.
        packet[0] = 0x45;
        // Total length, big-endian: 59 gives bytes 0 and 59.
        packet[2] = (byte) (length >> 8);
        packet[3] = (byte) length;
        // TTL 64, then protocol 17 (UDP).
        packet[8] = 64;
        packet[9] = 17;
        System.arraycopy(new byte[] {10, 111, (byte) 222, 1}, 0, packet, 12, 4);
        System.arraycopy(new byte[] {10, 111, (byte) 222, 2}, 0, packet, 16, 4);
        // Source port 40000 (0x9C40) split into high and low bytes.
        packet[20] = (byte) (40000 >> 8);
        packet[21] = (byte) 40000;
        // Destination port 53; its high byte stays 0.
        packet[23] = 53;
        // UDP length counts its own 8-byte header: 39 for "probe.example".
        packet[24] = (byte) ((8 + payload.length) >> 8);
        packet[25] = (byte) (8 + payload.length);
        System.arraycopy(payload, 0, packet, 28, payload.length);
        return packet;
    }
}
