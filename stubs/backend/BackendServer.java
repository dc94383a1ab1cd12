/*
 * Stands in for the app's backend: one HTTPS server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1:443 answering for account-service.example, service.example, dns-api.example,
 * crash-reports.example, the public-IP services ip-echo.example (plain text) and ip-info.example
 * (JSON), and the DoH resolvers of its DNS list. What it holds and how it answers is in
 * BackendState.
 *
 * The app's URLs stay as written: the JVM that runs the app is given
 *   -Djdk.net.hosts.file=stubs/backend/hosts            (those names -> 127.0.0.1)
 *   -Djavax.net.ssl.trustStore=target/backend/truststore.p12
 * and this server reads its key from target/backend/backend.p12 (system property
 * lanretix.backend.keystore), both made by keytool in pom.xml's generate-test-resources phase.
 *
 * start() is idempotent and makes one server per JVM, also across Robolectric sandboxes (each
 * has its own copy of this class): the running server is registered with the platform MBean
 * server, and the static test hooks below reach it through there.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeMBeanException;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer implements DynamicMBean {

    private static final String STORE_PASSWORD = "changeit";

    private final HttpsServer https;
    private final ExecutorService executor;
    private final BackendState state;

    private BackendServer() throws Exception {
        String keystorePath =
                System.getProperty("lanretix.backend.keystore", "target/backend/backend.p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate("backend");
        KeyManagerFactory keys =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD.toCharArray());
        // Conscrypt's own TLS when it is on the class path (test runs: Robolectric puts it first
        // among the providers, and the JDK's TLS then fails on Conscrypt's EC and XDH keys), else
        // the JDK's.
        SSLContext tls;
        try {
            Provider conscrypt = (Provider) Class.forName("org.conscrypt.OpenSSLProvider")
                    .getDeclaredConstructor().newInstance();
            tls = SSLContext.getInstance("TLS", conscrypt);
        } catch (ReflectiveOperationException | LinkageError e) {
            tls = SSLContext.getInstance("TLS");
        }
        tls.init(keys.getKeyManagers(), null, null);

        state = new BackendState(certificate);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-request");
            thread.setDaemon(true);
            return thread;
        });
        // -Dlanretix.backend.address binds another loopback address (with a hosts file naming it).
        String address = System.getProperty("lanretix.backend.address", "127.0.0.1");
        https = HttpsServer.create(new InetSocketAddress(address, 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(executor);
        https.createContext("/", this::handle);
    }

    private void handle(HttpExchange exchange) {
        try {
            BackendState.Call call = new BackendState.Call();
            call.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.toLowerCase(Locale.ROOT);
            call.host = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
            call.path = exchange.getRequestURI().getRawPath();
            call.rawQuery = exchange.getRequestURI().getRawQuery();
            if (call.rawQuery != null) {
                for (String pair : call.rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    call.query.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                            URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                call.headers.put(header.getKey().toLowerCase(Locale.ROOT),
                        header.getValue().get(0));
            }
            call.body = exchange.getRequestBody().readAllBytes();
            call.remoteIp = exchange.getRemoteAddress().getAddress().getHostAddress();

            BackendState.Reply reply = state.handle(call);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status,
                    reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                exchange.getResponseBody().write(reply.body);
            }
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- lifecycle

    private static ObjectName name() {
        try {
            return new ObjectName("lanretix.backend:type=BackendServer");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server unless one already runs in this JVM. */
    public static void start() {
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        synchronized (registry) {
            if (registry.isRegistered(name())) return;
            try {
                BackendServer server = new BackendServer();
                // Started from a daemon thread, so that the server's dispatcher thread is one
                // too and never holds the JVM open.
                Thread starter = new Thread(server.https::start, "backend-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                registry.registerMBean(server, name());
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in backend did not start", e);
            }
        }
    }

    /** Stops the server of this JVM, if one runs; its state goes with it. */
    public static void stop() {
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        synchronized (registry) {
            if (!registry.isRegistered(name())) return;
            call("stop");
            try {
                registry.unregisterMBean(name());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static boolean isRunning() {
        return ManagementFactory.getPlatformMBeanServer().isRegistered(name());
    }

    /** Runs the server until the process is ended (README: "Stand-in backend"). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in backend on https://127.0.0.1:443; stop with Ctrl-C.");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- test hooks

    /** Back to a fresh start's state: default catalogues, no accounts, installs or reports. */
    public static void reset() {
        call("reset");
    }

    /** Sends a sign-in code to an address (as the app or the web page would); returns it. */
    public static String requestEmailCode(String email) {
        return (String) call("requestEmailCode", email);
    }

    /** The sign-in code last sent to an address and still usable (also by send_code), or null. */
    public static String emailCode(String email) {
        return (String) call("emailCode", email);
    }

    /** The code of the newest TV login that waits for approval, or null. */
    public static String pendingTvCode() {
        return (String) call("pendingTvCode");
    }

    /** Approves a TV login code for an account (made if new); false for an unknown code. */
    public static boolean approveTvLogin(String code, String email) {
        return (Boolean) call("approveTvLogin", code, email);
    }

    /** The account's subscription: active while validUntilMs is ahead; 0 means unpaid. */
    public static void setSubscription(String email, long validUntilMs, String plan) {
        call("setSubscription", email, validUntilMs, plan);
    }

    /** A store purchase token that subscribes whoever sends it in google_tokens. */
    public static void addPurchase(String purchaseToken, long validUntilMs, String plan) {
        call("addPurchase", purchaseToken, validUntilMs, plan);
    }

    /** Signs another install into the account (a second phone); returns its device id. */
    public static String addDevice(String email, String name) {
        return (String) call("addDevice", email, name);
    }

    /** "id|name|signedIn|main" per device of the account. */
    @SuppressWarnings("unchecked")
    public static List<String> devices(String email) {
        return (List<String>) call("devices", email);
    }

    /** Whether a session token is still signed in. */
    public static boolean tokenValid(String token) {
        return (Boolean) call("tokenValid", token);
    }

    public static void setDeviceLimit(int limit) {
        call("setDeviceLimit", limit);
    }

    /** Adds or replaces a catalogue server; protocols such as "ikev2,wireguard,vless,ssws". */
    public static void putServer(String address, String name, String flag, String service,
                                 String accessLevel, String protocols) {
        call("putServer", address, name, flag, service, accessLevel, protocols);
    }

    public static boolean removeServer(String address) {
        return (Boolean) call("removeServer", address);
    }

    @SuppressWarnings("unchecked")
    public static List<String> serverAddresses() {
        return (List<String>) call("serverAddresses");
    }

    /** Asks an install for a new WireGuard key: its current key is then answered "new_key". */
    public static void rotateWireGuardKey(String installId) {
        call("rotateWireGuardKey", installId);
    }

    /** The WireGuard public key registered for an install, or null. */
    public static String wireGuardKey(String installId) {
        return (String) call("wireGuardKey", installId);
    }

    /** [username, password] of an install's IKEv2 device credentials. */
    @SuppressWarnings("unchecked")
    public static List<String> ikev2Credentials(String installId) {
        return (List<String>) call("ikev2Credentials", installId);
    }

    /** Seconds from a key fetch to its expires_at (3600 at start). */
    public static void setKeyTtlSeconds(long seconds) {
        call("setKeyTtlSeconds", seconds);
    }

    /** Adds a notice for an app ("android"); title and url may be null. Returns its id. */
    public static int addNotice(String app, String title, String message, String url, String style,
                                boolean enabled) {
        return (Integer) call("addNotice", app, title, message, url, style, enabled);
    }

    public static boolean removeNotice(int id) {
        return (Boolean) call("removeNotice", id);
    }

    public static void setVersion(String app, String minRequired, String latest,
                                  String downloadUrl) {
        call("setVersion", app, minRequired, latest, downloadUrl);
    }

    /** The JSON bodies of the crash reports received, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> crashReports() {
        return (List<String>) call("crashReports");
    }

    /** Country and city that ip-info.example gives for an address (the caller's is 127.0.0.1). */
    public static void setIpLocation(String ip, String country, String city) {
        call("setIpLocation", ip, country, city);
    }

    /** Adds an A record to the zone that the DoH resolvers answer from. */
    public static void putDnsRecord(String name, String ipv4) {
        call("putDnsRecord", name, ipv4);
    }

    /** "METHOD https://host/path?query" of every request received, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        return (List<String>) call("requests");
    }

    public static void clearRequests() {
        call("clearRequests");
    }

    /** Every request to the host answers this status (for example 503); 0 ends it. */
    public static void setOutage(String host, int status) {
        call("setOutage", host, status);
    }

    /** Runs an operation on the server of this JVM, whichever class loader started it. */
    private static Object call(String operation, Object... args) {
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(name(), operation, args, null);
        } catch (InstanceNotFoundException e) {
            throw new IllegalStateException(
                    "The stand-in backend is not running: call BackendServer.start()");
        } catch (RuntimeMBeanException e) {
            throw e.getTargetException();
        } catch (MBeanException | ReflectionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    @Override
    public Object invoke(String operation, Object[] a, String[] signature) throws MBeanException {
        try {
            switch (operation) {
                case "stop":
                    https.stop(0);
                    executor.shutdownNow();
                    return null;
                case "reset": state.reset(); return null;
                case "requestEmailCode": return state.requestEmailCode((String) a[0]);
                case "emailCode": return state.emailCode((String) a[0]);
                case "pendingTvCode": return state.pendingTvCode();
                case "approveTvLogin": return state.approveTvLogin((String) a[0], (String) a[1]);
                case "setSubscription":
                    state.setSubscription((String) a[0], (Long) a[1], (String) a[2]);
                    return null;
                case "addPurchase":
                    state.addPurchase((String) a[0], (Long) a[1], (String) a[2]);
                    return null;
                case "addDevice": return state.addDevice((String) a[0], (String) a[1]);
                case "devices": return state.devices((String) a[0]);
                case "tokenValid": return state.tokenValid((String) a[0]);
                case "setDeviceLimit": state.setDeviceLimit((Integer) a[0]); return null;
                case "putServer":
                    state.putServer((String) a[0], (String) a[1], (String) a[2], (String) a[3],
                            (String) a[4], (String) a[5]);
                    return null;
                case "removeServer": return state.removeServer((String) a[0]);
                case "serverAddresses": return state.serverAddresses();
                case "rotateWireGuardKey": state.rotateWireGuardKey((String) a[0]); return null;
                case "wireGuardKey": return state.wireGuardKey((String) a[0]);
                case "ikev2Credentials": return state.ikev2Credentials((String) a[0]);
                case "setKeyTtlSeconds": state.setKeyTtlSeconds((Long) a[0]); return null;
                case "addNotice":
                    return state.addNotice((String) a[0], (String) a[1], (String) a[2],
                            (String) a[3], (String) a[4], (Boolean) a[5]);
                case "removeNotice": return state.removeNotice((Integer) a[0]);
                case "setVersion":
                    state.setVersion((String) a[0], (String) a[1], (String) a[2], (String) a[3]);
                    return null;
                case "crashReports": return state.crashReports();
                case "setIpLocation":
                    state.setIpLocation((String) a[0], (String) a[1], (String) a[2]);
                    return null;
                case "putDnsRecord": state.putDnsRecord((String) a[0], (String) a[1]); return null;
                case "requests": return state.requests();
                case "clearRequests": state.clearRequests(); return null;
                case "setOutage": state.setOutage((String) a[0], (Integer) a[1]); return null;
                default: throw new IllegalArgumentException("Unknown operation " + operation);
            }
        } catch (BackendState.Failure f) {
            // A hook given a malformed e-mail address.
            throw new IllegalArgumentException(f.code);
        }
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        return new MBeanInfo(BackendServer.class.getName(), "Stand-in backend",
                null, null, null, null);
    }

    @Override
    public Object getAttribute(String attribute) {
        return null;
    }

    @Override
    public void setAttribute(Attribute attribute) {
    }

    @Override
    public AttributeList getAttributes(String[] attributes) {
        return new AttributeList();
    }

    @Override
    public AttributeList setAttributes(AttributeList attributes) {
        return new AttributeList();
    }
}
