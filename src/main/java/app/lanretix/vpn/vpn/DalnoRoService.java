/*
 * The app's VpnService for every tunnel but IKEv2: VLESS, Hysteria 2, Shadowsocks, WireGuard and
 * DNS protection. VpnController starts it with app.lanretix.vpn.action.START (extra automatic:
 * started by the app rather than by the user) and ConstantHolder.stopVpn stops it with
 * app.lanretix.vpn.action.STOP; starts and stops run on worker, one at a time (VpnServiceTask).
 *
 * A start loads the saved profile (ProfileStore) and parses its key: vless:// and hysteria2://
 * links (VlessLink) and wireguard:// settings with the device's WireGuard key (WireGuardConfig)
 * become an Xray config that the engine (Dalnoro.startXray) runs on the tunnel; an ss:// key
 * (ShadowsocksUrl) becomes an Outline client whose session the engine is handed; a DNS profile
 * runs DnsForwarder on a tunnel that holds only the DNS address. The tunnel leaves out the
 * excluded apps and, when set, Android Auto (SplitTunnel); in home mode the engine blocks the
 * public DoH hosts (DnsOverHttpsHosts), so apps use the tunnel's DNS.
 * The engine's local HTTP proxy (LocalProxyConfig) lets the watchdog (VpnRetryTask job 0) probe
 * an Xray tunnel. The state goes to DefaultConfig: CONNECTING, then CONNECTED with the time in
 * details, DISCONNECTING and DISCONNECTED; a failure is DISCONNECTED plus a ConnectionError on
 * statusEvents.
 */
package app.lanretix.vpn.vpn;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import app.lanretix.strongikev2.R;

import dalnoro.Dalnoro;

import evrobex.PlatformError;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outline.Client;
import outline.ClientConfig;
import outline.NewClientResult;

import unnamed.AppServices;
import unnamed.ConnectionError;
import unnamed.ConnectionStatus;
import unnamed.ConstantHolder;
import unnamed.DefaultConfig;
import unnamed.DnsEntryParserKt;
import unnamed.DnsForwarder;
import unnamed.DnsOverHttpsHosts;
import unnamed.DnsRepository;
import unnamed.DnsServer;
import unnamed.InvalidLinkException;
import unnamed.LocalProxyConfig;
import unnamed.ProbeType;
import unnamed.ShadowsocksUrl;
import unnamed.SplitTunnel;
import unnamed.TunnelProfile;
import unnamed.VlessLink;
import unnamed.VpnProtocol;
import unnamed.VpnRetryTask;
import unnamed.VpnServiceTask;
import unnamed.WireGuardConfig;

public final class DalnoRoService extends VpnService {
    /** The DNS servers of the link tunnels, the engine's and the tunnel's; WireGuard names its own. */
    public static final List defaultDnsServers = Collections.unmodifiableList(Arrays.asList("1.1.1.1", "8.8.8.8"));

    private static final String TAG = "DalnoRoService";
    private static final String ACTION_START = "app.lanretix.vpn.action.START";
    private static final String ACTION_STOP = "app.lanretix.vpn.action.STOP";
    private static final int NOTIFICATION_ID = 1;
    private static final String ANDROID_AUTO = "com.google.android.projection.gearhead";
    // The address of a link tunnel's interface.
    private static final String TUNNEL_ADDRESS = "172.19.0.1";
    private static final int TUNNEL_PREFIX = 30;
    private static final int TUNNEL_MTU = 1500;
    // DNS protection: the interface's address, and the DNS address whose queries DnsForwarder answers.
    private static final String DNS_TUNNEL_ADDRESS = "10.111.222.1";
    private static final String DNS_ADDRESS = "10.111.222.2";

    /** Counts starts and stops, so a watchdog or reconnect of an older session does nothing. */
    public volatile int sessionId;
    /** What runs: OUTLINE, XRAY or DNS; null while nothing runs. */
    public volatile ProbeType tunnelKind;
    /** When the watchdog last renewed the WireGuard device key; 0 until it has. */
    public volatile long startedAt;
    /** Runs the starts and stops (VpnServiceTask) one at a time, off the main thread. */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    private volatile boolean automatic;
    private volatile int lastStartId;
    private volatile boolean destroyed;
    // What runs now; used on worker only.
    private ParcelFileDescriptor tun;
    private DnsForwarder dnsForwarder;
    private Client outlineClient;
    private boolean engineRunning;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_STOP.equals(action)) {
            worker.execute(new VpnServiceTask(this, null, (byte) 2));
            return START_NOT_STICKY;
        }
        // The app's START, or the system starting the VPN itself (always-on), which counts as
        // automatic.
        automatic = !ACTION_START.equals(action) || intent.getBooleanExtra("automatic", false);
        startForeground(NOTIFICATION_ID, notification());
        worker.execute(new VpnServiceTask(this, null, (byte) 0));
        return START_NOT_STICKY;
    }

    @Override
    public void onRevoke() {
        // Another VPN took over, or the user turned this one off in the settings.
        worker.execute(new VpnServiceTask(this, null, (byte) 2));
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        worker.execute(() -> {
            if (isRunning()) {
                stopTunnel(false);
            }
        });
        worker.shutdown();
        super.onDestroy();
    }

    /** Starts the tunnel of the profile, in place of whatever runs (VpnServiceTask kinds 0 and 1). */
    public void startTunnel(TunnelProfile profile) {
        if (destroyed) {
            return;
        }
        stopRunning();
        int session = ++sessionId;
        DefaultConfig.details.setValue(null);
        DefaultConfig.status.setValue(ConnectionStatus.CONNECTING);
        try {
            if (profile == null) {
                throw new IllegalStateException("No server is selected.");
            }
            String key = profile.key == null ? "" : profile.key.trim();
            String lowerKey = key.toLowerCase(Locale.ROOT);
            if (profile.protocol == VpnProtocol.DNS) {
                startDns(key);
            } else if (lowerKey.startsWith("ss://")) {
                startOutline(profile, key);
            } else if (lowerKey.startsWith("vless://") || lowerKey.startsWith("hysteria2://")) {
                startVless(key, session);
            } else if (lowerKey.startsWith("wireguard://")) {
                startWireGuard(key, session);
            } else {
                throw new IllegalArgumentException(profile.protocol.getDisplayName() + " key is missing");
            }
            DefaultConfig.details.setValue(System.currentTimeMillis());
            DefaultConfig.status.setValue(ConnectionStatus.CONNECTED);
        } catch (Exception e) {
            Log.w(TAG, "Couldn't connect", e);
            stopRunning();
            DefaultConfig.status.setValue(ConnectionStatus.DISCONNECTED);
            DefaultConfig.statusEvents.tryEmit(new ConnectionError(e.getMessage() != null ? e.getMessage() : e.toString(), !automatic));
            stopService();
        }
    }

    /** Stops what runs and reports DISCONNECTED (VpnServiceTask kind 2); stopService ends the service too. */
    public void stopTunnel(boolean stopService) {
        if (isRunning()) {
            DefaultConfig.status.setValue(ConnectionStatus.DISCONNECTING);
        }
        stopRunning();
        DefaultConfig.details.setValue(null);
        DefaultConfig.status.setValue(ConnectionStatus.DISCONNECTED);
        if (stopService) {
            stopService();
        }
    }

    private void startVless(String key, int session) throws Exception {
        // A server's key may hold several links, one per line (AppServices.fetchAppKeys): the first
        // that parses is used.
        VlessLink link = null;
        InvalidLinkException firstError = null;
        for (String line : key.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                link = new VlessLink(line);
                break;
            } catch (InvalidLinkException e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        if (link == null) {
            throw firstError;
        }
        String server = link.resolveIpv4();
        JSONObject outbound = link.protocol.equals("hysteria") ? hysteriaOutbound(link, server) : vlessOutbound(link, server);
        startEngine(outbound, TUNNEL_ADDRESS, TUNNEL_PREFIX, TUNNEL_MTU, defaultDnsServers, session, ProbeType.XRAY,
                "protocol=" + link.protocol + " transport=" + link.transport + " security=" + link.security);
    }

    private void startWireGuard(String key, int session) throws Exception {
        String privateKey;
        ConstantHolder deviceKey = ConstantHolder.SpaceEvenly;
        // The same lock as the key's renewal: getPublicKey makes the device key if there is none.
        synchronized (deviceKey) {
            deviceKey.getPublicKey();
            privateKey = AppServices.kind15.readSecure("lanretix.wg.private");
        }
        WireGuardConfig config = new WireGuardConfig(key, privateKey);
        String server = ipv4Of(config.endpointHost);
        String[] address = config.address.split("/");
        JSONObject settings = new JSONObject()
                .put("secretKey", config.privateKey)
                .put("address", new JSONArray().put(config.address))
                .put("peers", new JSONArray().put(new JSONObject()
                        .put("publicKey", config.peerPublicKey)
                        .put("endpoint", server + ":" + config.endpointPort)
                        .put("allowedIPs", new JSONArray().put("0.0.0.0/0"))))
                .put("mtu", config.mtu);
        JSONObject outbound = new JSONObject().put("tag", "proxy").put("protocol", "wireguard").put("settings", settings);
        startEngine(outbound, address[0], Integer.parseInt(address[1]), config.mtu, config.dnsServers, session, ProbeType.XRAY,
                "protocol=wireguard mtu=" + config.mtu);
    }

    private void startOutline(TunnelProfile profile, String key) throws Exception {
        ShadowsocksUrl url = new ShadowsocksUrl(key);
        ClientConfig clientConfig = new ClientConfig();
        clientConfig.setDataDir(getFilesDir().getPath());
        NewClientResult result = clientConfig.new_(profile.serverAddress, outlineConfig(url).toString());
        PlatformError error = result.getError();
        if (error != null) {
            throw new IOException("Shadowsocks: " + error.getMessage());
        }
        Client client = result.getClient();
        client.startSession();
        outlineClient = client;
        // The engine carries the tunnel through the Outline client, so its config has no proxy
        // outbound.
        Dalnoro.setOutlineClient(client);
        startEngine(null, TUNNEL_ADDRESS, TUNNEL_PREFIX, TUNNEL_MTU, defaultDnsServers, sessionId, ProbeType.OUTLINE,
                "protocol=shadowsocks method=" + url.method + " tls=" + url.tls);
    }

    private void startEngine(JSONObject outbound, String address, int prefix, int mtu, List dnsServers, int session,
                             ProbeType kind, String crashContext) throws Exception {
        LocalProxyConfig proxy = LocalProxyConfig.create();
        String config = engineConfig(outbound, dnsServers, proxy).toString();
        ParcelFileDescriptor tunnel = establish(address, prefix, mtu, dnsServers, "0.0.0.0", 0);
        tun = tunnel;
        // LaunchBlock's crash upload sends this context along with a crash the engine writes.
        try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), "engine-crash-context.txt"))) {
            out.write(crashContext.getBytes(StandardCharsets.UTF_8));
        }
        Dalnoro.setCrashFile(new File(getFilesDir(), "engine-crash.txt").getPath());
        Dalnoro.startXray(config, tunnel.getFd());
        engineRunning = true;
        tunnelKind = kind;
        if (kind == ProbeType.XRAY) {
            Thread watchdog = new Thread(new VpnRetryTask((byte) 0, session, proxy, this), "DalnoRoService-watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
    }

    private void startDns(String key) throws Exception {
        DnsServer entry = DnsEntryParserKt.parseDnsEntry(key);
        if (entry == null) {
            throw new IllegalArgumentException("The DNS settings are invalid.");
        }
        ParcelFileDescriptor tunnel = establish(DNS_TUNNEL_ADDRESS, 32, TUNNEL_MTU, Collections.singletonList(DNS_ADDRESS), DNS_ADDRESS, 32);
        tun = tunnel;
        // On a refusal of this device's address, the list is fetched again and the entry's
        // servers taken from it (an empty list when the entry is gone).
        DnsForwarder forwarder = new DnsForwarder(tunnel, DNS_ADDRESS, entry.shuffledServers(), () -> refreshedServers(entry));
        forwarder.running = true;
        forwarder.thread = new Thread(() -> readTunnel(forwarder), "DnsForwarder");
        dnsForwarder = forwarder;
        tunnelKind = ProbeType.DNS;
        forwarder.thread.start();
    }

    private static Object refreshedServers(DnsServer entry) {
        List fresh;
        try {
            fresh = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> DnsRepository.INSTANCE.fetchDnsList(true, (Continuation) continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while fetching the DNS list", e);
        }
        for (Object item : fresh) {
            if (((DnsServer) item).id == entry.id) {
                return ((DnsServer) item).shuffledServers();
            }
        }
        return Collections.emptyList();
    }

    /** Hands each packet the tunnel gives to the forwarder, until it stops or the tunnel closes. */
    private static void readTunnel(DnsForwarder forwarder) {
        FileDescriptor fd = forwarder.tunFd.getFileDescriptor();
        byte[] buffer = new byte[32767];
        while (forwarder.running) {
            int length;
            try {
                length = Os.read(fd, buffer, 0, buffer.length);
            } catch (ErrnoException | InterruptedIOException e) {
                if (forwarder.running) {
                    Log.w(TAG, "Tunnel read failed: " + e.getMessage());
                }
                return;
            }
            // A blocking tunnel gives no empty reads; one means the tunnel is gone.
            if (length <= 0) {
                return;
            }
            forwarder.handlePacket(Arrays.copyOf(buffer, length));
        }
    }

    private ParcelFileDescriptor establish(String address, int prefix, int mtu, List dnsServers, String route, int routePrefix)
            throws Exception {
        Builder builder = new Builder()
                .setSession(getApplicationInfo().loadLabel(getPackageManager()).toString())
                .setMtu(mtu)
                .addAddress(InetAddress.getByName(address), prefix)
                .addRoute(InetAddress.getByName(route), routePrefix)
                .setBlocking(true);
        for (Object dnsServer : dnsServers) {
            builder.addDnsServer(InetAddress.getByName((String) dnsServer));
        }
        Set excluded = new LinkedHashSet((Set) SplitTunnel.excludedApps.getValue());
        if (Boolean.TRUE.equals(SplitTunnel.excludeAndroidAuto.getValue())) {
            excluded.add(ANDROID_AUTO);
        }
        for (Object packageName : excluded) {
            try {
                builder.addDisallowedApplication((String) packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.i(TAG, "Not installed, so not excluded: " + packageName);
            }
        }
        ParcelFileDescriptor tunnel = builder.establish();
        // Null when the app is no longer the prepared VPN app.
        if (tunnel == null) {
            throw new IllegalStateException("The VPN permission is missing.");
        }
        return tunnel;
    }

    private static JSONObject engineConfig(JSONObject proxyOutbound, List dnsServers, LocalProxyConfig proxy) throws JSONException {
        JSONArray outbounds = new JSONArray();
        if (proxyOutbound != null) {
            outbounds.put(proxyOutbound);
        }
        outbounds.put(new JSONObject().put("tag", "direct").put("protocol", "freedom"));
        outbounds.put(new JSONObject().put("tag", "block").put("protocol", "blackhole"));
        JSONArray rules = new JSONArray();
        if (Boolean.TRUE.equals(DnsOverHttpsHosts.flagHolder.getValue())) {
            // Home mode: the public DoH hosts are blocked, so apps fall back to the tunnel's DNS.
            rules.put(new JSONObject().put("type", "field").put("domain", new JSONArray(DnsOverHttpsHosts.hostRules)).put("outboundTag", "block"));
        }
        JSONObject account = new JSONObject().put("user", proxy.username).put("pass", proxy.password);
        JSONObject inbound = new JSONObject()
                .put("tag", "local-http")
                .put("protocol", "http")
                .put("listen", "127.0.0.1")
                .put("port", proxy.port)
                .put("settings", new JSONObject().put("accounts", new JSONArray().put(account)));
        return new JSONObject()
                .put("log", new JSONObject().put("loglevel", "warning"))
                .put("dns", new JSONObject().put("servers", new JSONArray(dnsServers)))
                .put("inbounds", new JSONArray().put(inbound))
                .put("outbounds", outbounds)
                .put("routing", new JSONObject().put("domainStrategy", "AsIs").put("rules", rules));
    }

    private static JSONObject vlessOutbound(VlessLink link, String server) throws JSONException {
        JSONObject user = new JSONObject().put("id", link.userId).put("encryption", "none");
        if (link.flow.length() > 0) {
            user.put("flow", link.flow);
        }
        JSONObject stream = new JSONObject().put("network", link.transport).put("security", link.security);
        if (link.security.equals("reality")) {
            stream.put("realitySettings", new JSONObject()
                    .put("serverName", link.sni)
                    .put("fingerprint", link.fingerprint)
                    .put("publicKey", link.publicKey)
                    .put("shortId", link.shortId)
                    .put("spiderX", link.spiderX));
        } else {
            stream.put("tlsSettings", new JSONObject()
                    .put("serverName", link.sni)
                    .put("fingerprint", link.fingerprint)
                    .put("alpn", new JSONArray(link.alpn)));
        }
        if (link.transport.equals("xhttp")) {
            stream.put("xhttpSettings", new JSONObject().put("path", link.path).put("host", link.hostHeader).put("mode", link.mode));
        }
        JSONObject vnext = new JSONObject().put("address", server).put("port", link.port).put("users", new JSONArray().put(user));
        return new JSONObject()
                .put("tag", "proxy")
                .put("protocol", "vless")
                .put("settings", new JSONObject().put("vnext", new JSONArray().put(vnext)))
                .put("streamSettings", stream);
    }

    private static JSONObject hysteriaOutbound(VlessLink link, String server) throws JSONException {
        JSONObject tls = new JSONObject()
                .put("serverName", link.sni)
                .put("alpn", link.alpn.isEmpty() ? new JSONArray().put("h3") : new JSONArray(link.alpn))
                .put("pinnedPeerCertSha256", link.pinSha256);
        JSONObject hysteria = new JSONObject()
                .put("version", 2)
                .put("auth", link.userId)
                .put("congestion", link.congestion)
                .put("obfs", new JSONObject().put("type", "salamander").put("password", link.obfsPassword));
        if (link.multiPort.length() > 0) {
            hysteria.put("ports", link.multiPort);
        }
        JSONObject stream = new JSONObject()
                .put("network", "hysteria")
                .put("security", "tls")
                .put("tlsSettings", tls)
                .put("hysteriaSettings", hysteria);
        return new JSONObject()
                .put("tag", "proxy")
                .put("protocol", "hysteria")
                .put("settings", new JSONObject().put("version", 2).put("address", server).put("port", link.port))
                .put("streamSettings", stream);
    }

    /** The Outline client config of a Shadowsocks-over-WebSocket key, TCP and UDP alike. */
    private static JSONObject outlineConfig(ShadowsocksUrl url) throws JSONException {
        String host = url.hostName.indexOf(':') >= 0 ? "[" + url.hostName + "]" : url.hostName;
        JSONObject endpoint = new JSONObject()
                .put("$type", "websocket")
                .put("url", (url.tls ? "wss://" : "ws://") + url.hostHeader + ":" + url.port + url.path)
                .put("endpoint", new JSONObject()
                        .put("$type", url.tls ? "tls" : "dial")
                        .put("address", host + ":" + url.port)
                        .put("sni", url.sniName));
        JSONObject dialer = new JSONObject()
                .put("$type", "shadowsocks")
                .put("endpoint", endpoint)
                .put("cipher", url.method)
                .put("secret", url.password);
        return new JSONObject().put("transport", new JSONObject()
                .put("$type", "tcpudp")
                .put("tcp", dialer)
                .put("udp", new JSONObject(dialer.toString())));
    }

    private static String ipv4Of(String host) throws UnknownHostException {
        for (InetAddress address : InetAddress.getAllByName(host)) {
            if (address instanceof Inet4Address) {
                return address.getHostAddress();
            }
        }
        throw new UnknownHostException("No IPv4 address for " + host);
    }

    private boolean isRunning() {
        return tun != null || engineRunning || dnsForwarder != null || outlineClient != null;
    }

    /** Stops the engine, the Outline session, the DNS forwarder and the tunnel, whichever run. */
    private void stopRunning() {
        sessionId++;
        tunnelKind = null;
        DnsForwarder forwarder = dnsForwarder;
        if (forwarder != null) {
            dnsForwarder = null;
            forwarder.running = false;
            forwarder.executor.shutdownNow();
            if (forwarder.thread != null) {
                forwarder.thread.interrupt();
            }
        }
        if (engineRunning) {
            engineRunning = false;
            Dalnoro.stopXray();
        }
        Client client = outlineClient;
        if (client != null) {
            outlineClient = null;
            client.endSession();
        }
        ParcelFileDescriptor tunnel = tun;
        if (tunnel != null) {
            tun = null;
            try {
                tunnel.close();
            } catch (IOException e) {
                Log.w(TAG, "Closing the tunnel: " + e.getMessage());
            }
        }
    }

    private void stopService() {
        stopForeground(STOP_FOREGROUND_REMOVE);
        // Only this start's request: a newer START keeps the service.
        stopSelf(lastStartId);
    }

    private Notification notification() {
        return new Notification.Builder(this, "vpn_status")
                .setSmallIcon(R.drawable.ic_stat_vpn)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
    }
}
