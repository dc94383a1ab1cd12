/*
 * What the stand-in backend (BackendServer) holds, and every endpoint's answer computed from it:
 * accounts with their e-mail codes, TV login codes, session tokens, devices and subscriptions;
 * purchase tokens; per-install keys (Shadowsocks-over-WebSocket, VLESS, Hysteria 2, WireGuard,
 * IKEv2 device credentials); the server and DNS catalogues; notices; version info; crash reports;
 * a small DNS zone for the DoH resolvers of the DNS list; and a log of the requests received.
 * Every method runs under this object's lock.
 */
package backend;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BackendState {

    static final String ACCOUNT_HOST = "account-service.example";
    static final String SERVICE_HOST = "service.example";
    static final String DNS_API_HOST = "dns-api.example";
    static final String CRASH_HOST = "crash-reports.example";
    /** Public-IP services: one answers the caller's address as plain text, one as JSON. */
    static final String IP_TEXT_HOST = "ip-echo.example";
    static final String IP_JSON_HOST = "ip-info.example";
    static final String PRIVATE_DOH_HOST = "private.dns-api.example";

    /** One request as received. */
    static final class Call {
        String method;
        String host;
        String path;
        String rawQuery;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>(); // lower-case names
        byte[] body = new byte[0];
        String remoteIp;

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        JSONObject json() throws Failure {
            try {
                return new JSONObject(new String(body, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new Failure(400, "bad_request");
            }
        }
    }

    /** One answer. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object json) {
            return new Reply(status, "application/json; charset=utf-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String code) {
            try {
                return json(status, new JSONObject().put("error", code));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Ends a request with an error status and an {"error": code} body. */
    static final class Failure extends Exception {
        final int status;
        final String code;

        Failure(int status, String code) {
            super(code);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Account {
        final String email;
        final String googleAccountId;
        long validUntilMs;
        String plan;
        final List<Device> devices = new ArrayList<>();
        /** IKEv2 paid credentials shared by the account's installs (server list). */
        String paidUsername;
        String paidToken;

        Account(String email, String googleAccountId) {
            this.email = email;
            this.googleAccountId = googleAccountId;
        }

        boolean active(long now) {
            return validUntilMs > now;
        }
    }

    private static final class Device {
        final String id;
        final String installId;
        String name;
        String appLabel;
        long lastSeenMs;
        boolean signedIn;
        boolean main;
        String token;

        Device(String id, String installId) {
            this.id = id;
            this.installId = installId;
        }
    }

    private static final class EmailCode {
        final String code;
        final long expiresAtMs;
        int failures;

        EmailCode(String code, long expiresAtMs) {
            this.code = code;
            this.expiresAtMs = expiresAtMs;
        }
    }

    private static final class TvLogin {
        final String code;
        final String poll;
        final String deviceName;
        final long expiresAtMs;
        String approvedEmail;

        TvLogin(String code, String poll, String deviceName, long expiresAtMs) {
            this.code = code;
            this.poll = poll;
            this.deviceName = deviceName;
            this.expiresAtMs = expiresAtMs;
        }
    }

    private static final class Purchase {
        final long validUntilMs;
        final String plan;

        Purchase(long validUntilMs, String plan) {
            this.validUntilMs = validUntilMs;
            this.plan = plan;
        }
    }

    /** What the backend keeps per install id. */
    private static final class Install {
        final String id;
        final int index;
        final String vlessUuid;
        final String ssUserKey;
        final String hy2Password;
        final String ikev2Username;
        final String ikev2Password;
        final String freeUsername;
        final String freeToken;
        final String paidUsername;
        final String paidToken;
        String wireGuardKey;
        final Set<String> retiredWireGuardKeys = new LinkedHashSet<>();
        boolean rotateWireGuardKey;

        Install(String id, int index, SecureRandom random) {
            this.id = id;
            this.index = index;
            this.vlessUuid = UUID.randomUUID().toString();
            this.ssUserKey = base64(randomBytes(random, 16));
            this.hy2Password = hex(randomBytes(random, 12));
            this.ikev2Username = "dev" + index + "-" + hex(randomBytes(random, 3));
            this.ikev2Password = base64Url(randomBytes(random, 15));
            this.freeUsername = "free" + index;
            this.freeToken = base64Url(randomBytes(random, 15));
            this.paidUsername = "paid" + index;
            this.paidToken = base64Url(randomBytes(random, 15));
        }
    }

    /** A VPN server of the catalogue, with the keys it holds. */
    private static final class Server {
        final String address;
        final String name;
        final String flag;
        final String service;
        final String accessLevel;
        final Set<String> protocols;
        final String wireGuardPublicKey;
        final String realityPublicKey;
        final String realityShortId;
        final String ssServerKey;
        final String hy2Obfs;

        Server(String address, String name, String flag, String service, String accessLevel,
               Set<String> protocols, SecureRandom random) {
            this.address = address;
            this.name = name;
            this.flag = flag;
            this.service = service;
            this.accessLevel = accessLevel;
            this.protocols = protocols;
            this.wireGuardPublicKey = base64(x25519PublicKey());
            this.realityPublicKey = base64Url(x25519PublicKey());
            this.realityShortId = hex(randomBytes(random, 4));
            this.ssServerKey = base64(randomBytes(random, 16));
            this.hy2Obfs = hex(randomBytes(random, 8));
        }

        boolean paid() {
            return "paid".equalsIgnoreCase(accessLevel);
        }
    }

    /** A resolver of the DNS list; blocked names are answered 0.0.0.0. */
    private static final class DnsResolver {
        final int id;
        final String name;
        final String description;
        final String category;
        final String categoryLabel;
        final String icon;
        final String accessLevel;
        final String doh;
        final List<String> dohAlt;
        final String dot;
        final Set<String> blocked;

        DnsResolver(int id, String name, String description, String category, String categoryLabel,
                    String icon, String accessLevel, String doh, List<String> dohAlt, String dot,
                    Set<String> blocked) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.category = category;
            this.categoryLabel = categoryLabel;
            this.icon = icon;
            this.accessLevel = accessLevel;
            this.doh = doh;
            this.dohAlt = dohAlt;
            this.dot = dot;
            this.blocked = blocked;
        }
    }

    /** A subscriber's own resolver: owned by an account (e-mail) or by a purchase token. */
    private static final class PrivateResolver {
        final int id;
        final String secret;
        final String ownerEmail;
        final String ownerPurchase;

        PrivateResolver(int id, String secret, String ownerEmail, String ownerPurchase) {
            this.id = id;
            this.secret = secret;
            this.ownerEmail = ownerEmail;
            this.ownerPurchase = ownerPurchase;
        }
    }

    private static final class Notice {
        final int id;
        final String app;
        final String title;
        final String message;
        final String url;
        final String style;
        final boolean enabled;

        Notice(int id, String app, String title, String message, String url, String style,
               boolean enabled) {
            this.id = id;
            this.app = app;
            this.title = title;
            this.message = message;
            this.url = url;
            this.style = style;
            this.enabled = enabled;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final String certificatePem;
    private final String certificatePin;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // token -> email
    private final Map<String, String> revokedTokens = new HashMap<>(); // token -> reason
    private final Map<String, EmailCode> emailCodes = new HashMap<>();
    private final Map<String, TvLogin> tvLogins = new LinkedHashMap<>(); // poll -> login
    private final Map<String, Purchase> purchases = new HashMap<>();
    private final Map<String, Install> installs = new LinkedHashMap<>();
    private final Map<String, Server> servers = new LinkedHashMap<>();
    private final List<DnsResolver> resolvers = new ArrayList<>();
    private final List<PrivateResolver> privateResolvers = new ArrayList<>();
    private final Map<String, List<String>> dnsZone = new HashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, String[]> versions = new HashMap<>();
    private final List<String> crashReports = new ArrayList<>();
    private final Map<String, String[]> ipLocations = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private final Map<String, Integer> outages = new HashMap<>();
    private int nextNoticeId;
    private int deviceLimit;
    private long keyTtlSeconds;

    BackendState(X509Certificate certificate) throws Exception {
        byte[] der = certificate.getEncoded();
        this.certificatePem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                        .encodeToString(der)
                + "\n-----END CERTIFICATE-----\n";
        this.certificatePin = hex(MessageDigest.getInstance("SHA-256").digest(der));
        reset();
    }

    /** Back to the state of a fresh start: the default catalogues, and nothing else. */
    synchronized void reset() {
        accounts.clear();
        sessions.clear();
        revokedTokens.clear();
        emailCodes.clear();
        tvLogins.clear();
        purchases.clear();
        installs.clear();
        servers.clear();
        resolvers.clear();
        privateResolvers.clear();
        dnsZone.clear();
        notices.clear();
        versions.clear();
        crashReports.clear();
        ipLocations.clear();
        requestLog.clear();
        outages.clear();
        nextNoticeId = 1;
        deviceLimit = 3;
        keyTtlSeconds = 3600;

        putServer("de-fra.vpn.example", "Germany, Frankfurt", "de", "standard", "free",
                "ikev2,wireguard,vless,ssws");
        putServer("nl-ams.vpn.example", "Netherlands, Amsterdam", "nl", "standard", "free",
                "ikev2,vless,ssws");
        putServer("us-nyc.vpn.example", "United States, New York", "us", "streaming", "paid",
                "ikev2,wireguard,vless,ssws");
        putServer("jp-tyo.vpn.example", "Japan, Tokyo", "jp", "standard", "paid",
                "ikev2,wireguard,vless");

        resolvers.add(new DnsResolver(1, "Standard", "Fast resolution without filtering",
                "standard", "Standard", "globe", "free", "https://doh.dns-api.example/dns-query",
                list("https://doh-alt.dns-api.example/dns-query"), "dot.dns-api.example",
                new LinkedHashSet<>()));
        resolvers.add(new DnsResolver(2, "Ad blocking", "Blocks ads and trackers", "filter",
                "Filtering", "shield", "free", "https://adblock.dns-api.example/dns-query",
                new ArrayList<>(), "adblock-dot.dns-api.example",
                new LinkedHashSet<>(list("ads.example", "tracker.example"))));
        resolvers.add(new DnsResolver(3, "Family", "Blocks adult sites, ads and trackers",
                "filter", "Filtering", "family", "paid", "https://family.dns-api.example/dns-query",
                new ArrayList<>(), "family-dot.dns-api.example",
                new LinkedHashSet<>(list("ads.example", "tracker.example", "adult.example"))));

        // The zone answers the names this backend serves with this machine's address.
        for (String host : list(ACCOUNT_HOST, SERVICE_HOST, DNS_API_HOST, CRASH_HOST, IP_TEXT_HOST,
                IP_JSON_HOST)) {
            dnsZone.put(host, list("127.0.0.1"));
        }
        for (String address : servers.keySet()) {
            dnsZone.put(address, list("127.0.0.1"));
        }

        versions.put("android", new String[]{"2.0.0", "2.7.2",
                "https://play.google.com/store/apps/details?id=app.lanretix.strongikev2"});
    }

    // ---------------------------------------------------------------- routing

    synchronized Reply handle(Call call) {
        String line = call.method + " https://" + call.host + call.path
                + (call.rawQuery != null ? "?" + call.rawQuery : "");
        requestLog.add(line);
        if (requestLog.size() > 2000) {
            requestLog.remove(0);
        }
        Integer outage = outages.get(call.host);
        if (outage != null) {
            return Reply.error(outage, "unavailable");
        }
        try {
            return route(call);
        } catch (Failure f) {
            return Reply.error(f.status, f.code);
        } catch (Exception e) {
            return Reply.error(500, "server_error");
        }
    }

    private Reply route(Call call) throws Exception {
        String host = call.host;
        String path = call.path;
        if (host.equals(ACCOUNT_HOST)) {
            if (path.equals("/api/app_auth.php")) return post(call) ? auth(call) : notAllowed();
            if (path.equals("/api/app_tv.php")) return post(call) ? tv(call) : notAllowed();
            if (path.equals("/api/app_devices.php")) return devices(call);
            if (path.equals("/api/app_account.php")) {
                return get(call) ? account(call) : notAllowed();
            }
            if (path.equals("/api/app_google.php")) return get(call) ? google(call) : notAllowed();
        } else if (host.equals(SERVICE_HOST)) {
            if (path.equals("/api/notification_api.php")) {
                return get(call) ? notices(call) : notAllowed();
            }
            if (path.equals("/api/version_api.php")) {
                return get(call) ? version(call) : notAllowed();
            }
            if (path.equals("/api/app_keys.php")) return post(call) ? keys(call) : notAllowed();
            // The server-list download. The app's ConfigFetchBlock has no URL in the first commit;
            // this path is taken from its siblings on service.example (notification_api.php and
            // version_api.php are GETs with ?app=android), and fetchWithAuth adds ?auth=... and
            // the X-Install-Id header.
            if (path.equals("/api/server_api.php")) {
                return get(call) ? serverList(call) : notAllowed();
            }
        } else if (host.equals(DNS_API_HOST)) {
            if (path.equals("/api/app_dns.php")) return post(call) ? dnsList(call) : notAllowed();
        } else if (host.equals(CRASH_HOST)) {
            if (path.equals("/api/app_crash.php")) return post(call) ? crash(call) : notAllowed();
        } else if (host.equals(IP_TEXT_HOST)) {
            if (get(call)) {
                return new Reply(200, "text/plain; charset=utf-8",
                        (call.remoteIp + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return notAllowed();
        } else if (host.equals(IP_JSON_HOST)) {
            return get(call) ? ipInfo(call) : notAllowed();
        } else {
            Reply doh = doh(call);
            if (doh != null) return doh;
        }
        return Reply.error(404, "not_found");
    }

    private static boolean post(Call call) {
        return call.method.equals("POST");
    }

    private static boolean get(Call call) {
        return call.method.equals("GET");
    }

    private static Reply notAllowed() {
        return Reply.error(405, "method_not_allowed");
    }

    // ---------------------------------------------------------------- account-service.example

    private Reply auth(Call call) throws Exception {
        JSONObject body = call.json();
        String action = body.optString("action");
        long now = System.currentTimeMillis();
        switch (action) {
            case "send_code": {
                String email = email(body.optString("email"));
                issueCode(email);
                return Reply.json(200, new JSONObject().put("sent", true).put("expires_in", 600));
            }
            case "verify_code": {
                String email = email(body.optString("email"));
                String installId = installId(call);
                EmailCode code = emailCodes.get(email);
                if (code == null) throw new Failure(400, "invalid_code");
                if (now >= code.expiresAtMs) {
                    emailCodes.remove(email);
                    throw new Failure(400, "code_expired");
                }
                if (!code.code.equals(body.optString("code").trim())) {
                    code.failures++;
                    if (code.failures >= 5) {
                        emailCodes.remove(email);
                        throw new Failure(429, "too_many_attempts");
                    }
                    throw new Failure(400, "invalid_code");
                }
                emailCodes.remove(email);
                Account account = account(email);
                String token = signIn(account, installId, deviceName(body),
                        appLabel(body.optString("app")));
                return Reply.json(200, new JSONObject().put("token", token).put("email", email));
            }
            case "sign_out": {
                String token = bearer(call);
                Device device = session(call);
                device.signedIn = false;
                device.token = null;
                sessions.remove(token);
                return Reply.json(200, new JSONObject().put("ok", true));
            }
            default:
                throw new Failure(400, "invalid_action");
        }
    }

    private Reply tv(Call call) throws Exception {
        JSONObject body = call.json();
        long now = System.currentTimeMillis();
        dropExpiredTvLogins(now);
        switch (body.optString("action")) {
            case "start": {
                String code;
                do {
                    code = tvCode();
                } while (findTvLogin(code) != null);
                TvLogin login = new TvLogin(code, hex(randomBytes(random, 16)), deviceName(body),
                        now + 600_000L);
                tvLogins.put(login.poll, login);
                return Reply.json(200, new JSONObject()
                        .put("code", login.code)
                        .put("poll", login.poll)
                        .put("url", "https://" + ACCOUNT_HOST + "/tv")
                        .put("expires_in", 600)
                        .put("interval", 5));
            }
            case "poll": {
                TvLogin login = tvLogins.get(body.optString("poll"));
                if (login == null) {
                    return Reply.json(200, new JSONObject().put("status", "expired"));
                }
                if (login.approvedEmail == null) {
                    return Reply.json(200, new JSONObject().put("status", "pending"));
                }
                tvLogins.remove(login.poll);
                Account account = account(login.approvedEmail);
                String token = signIn(account, installId(call), login.deviceName, "Android TV app");
                return Reply.json(200, new JSONObject()
                        .put("status", "approved")
                        .put("token", token)
                        .put("email", account.email));
            }
            case "approve": {
                // The signed-in user confirms a code shown on a TV.
                Device device = session(call);
                String email = sessions.get(bearer(call));
                if (!approveTvLogin(body.optString("code"), email)) {
                    throw new Failure(404, "invalid_code");
                }
                device.lastSeenMs = now;
                return Reply.json(200, new JSONObject().put("ok", true));
            }
            default:
                throw new Failure(400, "invalid_action");
        }
    }

    private Reply devices(Call call) throws Exception {
        Device current = session(call);
        Account account = accounts.get(sessions.get(bearer(call)));
        if (post(call)) {
            String remove = call.json().optString("remove");
            Device target = null;
            for (Device d : account.devices) {
                if (d.id.equals(remove)) target = d;
            }
            if (target == null) throw new Failure(404, "device_not_found");
            if (target == current) throw new Failure(400, "cannot_remove_current");
            if (!current.main) throw new Failure(403, "not_main_device");
            account.devices.remove(target);
            if (target.token != null) {
                sessions.remove(target.token);
                revokedTokens.put(target.token, "device_removed");
            }
        } else if (!get(call)) {
            return notAllowed();
        }
        return Reply.json(200, deviceList(account, current));
    }

    private JSONObject deviceList(Account account, Device current) throws JSONException {
        JSONArray list = new JSONArray();
        for (Device d : account.devices) {
            list.put(new JSONObject()
                    .put("id", d.id)
                    .put("name", d.name)
                    .put("app_label", d.appLabel)
                    .put("last_seen", d.lastSeenMs / 1000L)
                    .put("signed_in", d.signedIn)
                    .put("current", d == current)
                    .put("main", d.main));
        }
        return new JSONObject()
                .put("max", deviceLimit)
                .put("devices", list)
                .put("can_remove", current.main)
                .put("manage_url", "https://" + ACCOUNT_HOST + "/devices.php");
    }

    private Reply account(Call call) throws Exception {
        session(call);
        Account account = accounts.get(sessions.get(bearer(call)));
        long now = System.currentTimeMillis();
        JSONObject subscription = new JSONObject().put("active", account.active(now));
        if (account.validUntilMs > 0) {
            subscription.put("valid_until", londonTime(account.validUntilMs));
        }
        if (account.active(now) && account.plan != null) {
            subscription.put("plan", account.plan);
        }
        return Reply.json(200, new JSONObject()
                .put("email", account.email)
                .put("subscription", subscription));
    }

    private Reply google(Call call) throws Exception {
        session(call);
        Account account = accounts.get(sessions.get(bearer(call)));
        return Reply.json(200,
                new JSONObject().put("obfuscated_account_id", account.googleAccountId));
    }

    /** The signed-in device of the call's bearer token, or a 401 with the reason. */
    private Device session(Call call) throws Failure {
        String token = bearer(call);
        if (token == null) throw new Failure(401, "unauthorized");
        String email = sessions.get(token);
        if (email == null) {
            String reason = revokedTokens.get(token);
            throw new Failure(401, reason != null ? reason : "unauthorized");
        }
        for (Device d : accounts.get(email).devices) {
            if (token.equals(d.token)) {
                d.lastSeenMs = System.currentTimeMillis();
                return d;
            }
        }
        throw new Failure(401, "unauthorized");
    }

    private static String bearer(Call call) {
        String value = call.header("Authorization");
        if (value == null || !value.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = value.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    /**
     * Signs an install into an account: its device entry is reused or added, and past the device
     * limit the least recently seen other signed-in device is signed out (its token then answers
     * 401 device_limit).
     */
    private String signIn(Account account, String installId, String deviceName, String appLabel) {
        long now = System.currentTimeMillis();
        Device device = null;
        for (Device d : account.devices) {
            if (d.installId.equals(installId)) device = d;
        }
        if (device != null && device.token != null) {
            sessions.remove(device.token);
        }
        if (device == null || !device.signedIn) {
            while (signedInCount(account) >= deviceLimit) {
                Device oldest = null;
                for (Device d : account.devices) {
                    if (d.signedIn && d != device && (oldest == null || rank(d) < rank(oldest))) {
                        oldest = d;
                    }
                }
                if (oldest == null) break;
                oldest.signedIn = false;
                if (oldest.token != null) {
                    sessions.remove(oldest.token);
                    revokedTokens.put(oldest.token, "device_limit");
                    oldest.token = null;
                }
            }
        }
        if (device == null) {
            device = new Device("dev_" + hex(randomBytes(random, 6)), installId);
            boolean hasMain = false;
            for (Device d : account.devices) {
                hasMain |= d.main;
            }
            device.main = !hasMain;
            account.devices.add(device);
        }
        String token = base64Url(randomBytes(random, 32));
        device.name = deviceName;
        device.appLabel = appLabel;
        device.lastSeenMs = now;
        device.signedIn = true;
        device.token = token;
        sessions.put(token, account.email);
        return token;
    }

    /** The main device goes last; among the others the least recently seen goes first. */
    private static long rank(Device d) {
        return d.main ? Long.MAX_VALUE : d.lastSeenMs;
    }

    private static int signedInCount(Account account) {
        int n = 0;
        for (Device d : account.devices) {
            if (d.signedIn) n++;
        }
        return n;
    }

    private Account account(String email) {
        Account account = accounts.get(email);
        if (account == null) {
            account = new Account(email, hex(randomBytes(random, 16)));
            account.paidUsername = "acct" + (accounts.size() + 1);
            account.paidToken = base64Url(randomBytes(random, 15));
            accounts.put(email, account);
        }
        return account;
    }

    private String issueCode(String email) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        emailCodes.put(email, new EmailCode(code, System.currentTimeMillis() + 600_000L));
        return code;
    }

    private String tvCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i == 4) sb.append('-');
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private TvLogin findTvLogin(String code) {
        String wanted = code.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
        for (TvLogin login : tvLogins.values()) {
            if (login.code.replace("-", "").equals(wanted)) return login;
        }
        return null;
    }

    private void dropExpiredTvLogins(long now) {
        for (Iterator<TvLogin> it = tvLogins.values().iterator(); it.hasNext(); ) {
            if (it.next().expiresAtMs <= now) it.remove();
        }
    }

    private static String email(String raw) throws Failure {
        String email = raw.trim().toLowerCase(Locale.ROOT);
        int at = email.indexOf('@');
        if (at <= 0 || at == email.length() - 1 || email.indexOf('@', at + 1) >= 0) {
            throw new Failure(400, "invalid_email");
        }
        return email;
    }

    private static String installId(Call call) throws Failure {
        String id = call.header("X-Install-Id");
        if (id == null || id.trim().isEmpty()) throw new Failure(400, "missing_install_id");
        return id.trim();
    }

    private static String deviceName(JSONObject body) {
        String name = body.optString("device").trim();
        return name.isEmpty() ? "Unknown device" : name;
    }

    private static String appLabel(String app) {
        if (app.equals("android-vpn")) return "Android app";
        return app.isEmpty() ? "App" : app;
    }

    private static String londonTime(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        return format.format(new Date(ms));
    }

    // ---------------------------------------------------------------- service.example

    private Reply notices(Call call) throws Exception {
        String app = call.query.get("app");
        if (app == null || app.isEmpty()) throw new Failure(400, "missing_app");
        JSONArray list = new JSONArray();
        for (Notice n : notices) {
            if (!n.app.equals(app)) continue;
            list.put(new JSONObject()
                    .put("id", n.id)
                    .putOpt("title", n.title)
                    .put("message", n.message)
                    .putOpt("url", n.url)
                    .put("style", n.style)
                    .put("isEnabled", n.enabled));
        }
        return Reply.json(200, list);
    }

    private Reply version(Call call) throws Exception {
        String app = call.query.get("app");
        if (app == null || app.isEmpty()) throw new Failure(400, "missing_app");
        String[] v = versions.get(app);
        if (v == null) throw new Failure(404, "unknown_app");
        return Reply.json(200, new JSONObject()
                .put("min_required", v[0])
                .put("latest", v[1])
                .put("download_url", v[2]));
    }

    private Reply serverList(Call call) throws Exception {
        Install install = install(installId(call));
        String auth = call.query.get("auth");
        if (auth == null || auth.isEmpty()) throw new Failure(401, "missing_auth");
        // A live session token as auth gives the account's paid credentials, shared by all of its
        // installs; anything else gives the install's own.
        String email = sessions.get(auth);
        String paidUsername = install.paidUsername;
        String paidToken = install.paidToken;
        if (email != null) {
            paidUsername = accounts.get(email).paidUsername;
            paidToken = accounts.get(email).paidToken;
        }
        JSONArray list = new JSONArray();
        for (Server s : servers.values()) {
            JSONObject entry = new JSONObject()
                    .put("name", s.name)
                    .put("address", s.address)
                    .put("flag", s.flag)
                    .put("service", s.service)
                    .put("access_level", s.accessLevel)
                    .put("protocol", s.protocols.iterator().next())
                    .put("ssws", s.protocols.contains("ssws"))
                    .put("vless", s.protocols.contains("vless"))
                    .put("wireguard", s.protocols.contains("wireguard"))
                    .put("ikev2", s.protocols.contains("ikev2"));
            if (s.protocols.contains("ikev2")) {
                entry.put("ikev2_ca", certificatePem);
            }
            // Free servers carry their Shadowsocks key in the list; paid ones only in app_keys.
            if (!s.paid() && s.protocols.contains("ssws")) {
                entry.put("ss_key", ssKey(s, install));
            }
            list.put(entry);
        }
        return Reply.json(200, new JSONObject()
                .put("token", paidToken)
                .put("paidusername", paidUsername)
                .put("freeusername", install.freeUsername)
                .put("freetoken", install.freeToken)
                .put("servers", list));
    }

    private Reply keys(Call call) throws Exception {
        Install install = install(installId(call));
        JSONObject body = call.json();
        boolean subscribed = subscribed(call, body);
        long now = System.currentTimeMillis();

        JSONArray ssws = new JSONArray();
        JSONArray vless = new JSONArray();
        JSONArray wireGuardServers = new JSONArray();
        for (Server s : servers.values()) {
            if (s.paid() && !subscribed) continue;
            if (s.protocols.contains("ssws")) {
                ssws.put(new JSONObject()
                        .put("address", s.address)
                        .put("ssws_key", ssKey(s, install)));
            }
            if (s.protocols.contains("vless")) {
                vless.put(new JSONObject()
                        .put("address", s.address)
                        .put("vless_key", "vless://" + install.vlessUuid + "@" + s.address
                                + ":443?type=tcp&security=reality&sni=" + s.address
                                + "&pbk=" + s.realityPublicKey + "&sid=" + s.realityShortId
                                + "&fp=chrome&flow=xtls-rprx-vision")
                        .put("xhttp_key", "vless://" + install.vlessUuid + "@" + s.address
                                + ":443?type=xhttp&security=tls&sni=" + s.address
                                + "&path=/xh&mode=auto&alpn=h2,http/1.1")
                        .put("cdn_key", "vless://" + install.vlessUuid
                                + "@cdn.vpn.example:443?type=xhttp&security=tls&sni=cdn.vpn.example"
                                + "&host=cdn.vpn.example&path=/" + s.address.replace('.', '-'))
                        .put("hy2_key", "hysteria2://" + install.hy2Password + "@" + s.address
                                + ":443?sni=" + s.address + "&obfs=salamander&obfs-password="
                                + s.hy2Obfs + "&pinSHA256=" + certificatePin));
            }
            if (s.protocols.contains("wireguard")) {
                wireGuardServers.put(new JSONObject()
                        .put("address", s.address)
                        .put("public_key", s.wireGuardPublicKey)
                        .put("ports", new JSONArray(list(51820, 443)))
                        .put("dns", new JSONArray(list("10.66.0.1"))));
            }
        }

        JSONObject reply = new JSONObject()
                .put("ssws_keys", ssws)
                .put("vless_keys", vless)
                .put("expires_at", now / 1000L + keyTtlSeconds)
                .put("wireguard", wireGuard(install, body.optString("wg_public_key").trim(),
                        wireGuardServers));
        // Device credentials for IKEv2 are given to subscribers only.
        if (subscribed) {
            reply.put("ikev2", new JSONObject()
                    .put("username", install.ikev2Username)
                    .put("password", install.ikev2Password));
        }
        return Reply.json(200, reply);
    }

    /**
     * The WireGuard part of app_keys for the key an install sent: "missing_key" for no valid key,
     * "in_use" when another install holds it, "new_key" when the key was retired (a rotation was
     * asked for), else the key is registered and "ok" comes with the tunnel settings.
     */
    private JSONObject wireGuard(Install install, String key, JSONArray wireGuardServers)
            throws JSONException {
        byte[] raw = null;
        try {
            raw = Base64.getDecoder().decode(key);
        } catch (IllegalArgumentException ignored) {
        }
        if (raw == null || raw.length != 32) {
            return new JSONObject().put("status", "missing_key");
        }
        for (Install other : installs.values()) {
            if (other != install && key.equals(other.wireGuardKey)) {
                return new JSONObject().put("status", "in_use");
            }
        }
        if (install.rotateWireGuardKey && key.equals(install.wireGuardKey)) {
            install.rotateWireGuardKey = false;
            install.retiredWireGuardKeys.add(key);
            install.wireGuardKey = null;
        }
        if (install.retiredWireGuardKeys.contains(key)) {
            return new JSONObject().put("status", "new_key");
        }
        if (install.wireGuardKey != null && !install.wireGuardKey.equals(key)) {
            install.retiredWireGuardKeys.add(install.wireGuardKey);
        }
        install.wireGuardKey = key;
        install.rotateWireGuardKey = false;
        int n = install.index;
        return new JSONObject()
                .put("status", "ok")
                .put("address", "10.66." + (n / 250) + "." + (n % 250 + 2) + "/32")
                .put("mtu", 1280)
                .put("servers", wireGuardServers);
    }

    private String ssKey(Server s, Install install) {
        String method = "2022-blake3-aes-128-gcm:" + s.ssServerKey + ":" + install.ssUserKey;
        return "ss://" + base64Url(method.getBytes(StandardCharsets.UTF_8)) + "@" + s.address
                + ":443?type=ws&path=/ss-ws&security=tls&sni=" + s.address;
    }

    private Install install(String id) {
        Install install = installs.get(id);
        if (install == null) {
            install = new Install(id, installs.size() + 1, random);
            installs.put(id, install);
        }
        return install;
    }

    /** Subscribed through the bearer token's account, or through an active purchase token. */
    private boolean subscribed(Call call, JSONObject body) {
        return subscribedAccount(call) != null || activePurchase(body) != null;
    }

    private Account subscribedAccount(Call call) {
        String token = bearer(call);
        String email = token == null ? null : sessions.get(token);
        Account account = email == null ? null : accounts.get(email);
        return account != null && account.active(System.currentTimeMillis()) ? account : null;
    }

    private String activePurchase(JSONObject body) {
        JSONArray tokens = body.optJSONArray("google_tokens");
        long now = System.currentTimeMillis();
        for (int i = 0; tokens != null && i < tokens.length(); i++) {
            Purchase p = purchases.get(tokens.optString(i));
            if (p != null && p.validUntilMs > now) return tokens.optString(i);
        }
        return null;
    }

    // ---------------------------------------------------------------- dns-api.example and DoH

    private Reply dnsList(Call call) throws Exception {
        installId(call);
        JSONObject body = call.json();
        Account account = subscribedAccount(call);
        String purchase = account == null ? activePurchase(body) : null;
        boolean subscribed = account != null || purchase != null;
        JSONArray list = new JSONArray();
        for (DnsResolver r : resolvers) {
            boolean locked = "paid".equals(r.accessLevel) && !subscribed;
            list.put(new JSONObject()
                    .put("id", r.id)
                    .put("name", r.name)
                    .put("description", r.description)
                    .put("category", r.category)
                    .put("category_label", r.categoryLabel)
                    .put("icon", r.icon)
                    .put("access_level", r.accessLevel)
                    // A locked entry does not give its addresses away.
                    .put("doh", locked ? "" : r.doh)
                    .put("private", false)
                    .put("dot", locked ? "" : r.dot)
                    .put("expires", JSONObject.NULL)
                    .put("ipv4", new JSONArray())
                    .put("ipv6", new JSONArray())
                    .put("doh_alt", new JSONArray(locked ? new ArrayList<String>() : r.dohAlt))
                    .put("dot_alt", new JSONArray())
                    .put("locked", locked));
        }
        if (subscribed) {
            PrivateResolver own = null;
            for (PrivateResolver p : privateResolvers) {
                if (account != null ? account.email.equals(p.ownerEmail)
                        : purchase.equals(p.ownerPurchase)) {
                    own = p;
                }
            }
            if (own == null) {
                own = new PrivateResolver(1000 + privateResolvers.size() + 1,
                        hex(randomBytes(random, 8)),
                        account != null ? account.email : null, account != null ? null : purchase);
                privateResolvers.add(own);
            }
            long validUntil = account != null
                    ? account.validUntilMs : purchases.get(purchase).validUntilMs;
            list.put(new JSONObject()
                    .put("id", own.id)
                    .put("name", "Private DNS")
                    .put("description", "Your own resolver")
                    .put("category", "private")
                    .put("category_label", "Private")
                    .put("icon", "lock")
                    .put("access_level", "paid")
                    .put("doh", "https://" + PRIVATE_DOH_HOST + "/p/" + own.secret + "/dns-query")
                    .put("private", true)
                    .put("dot", "private-dot.dns-api.example")
                    .put("expires", validUntil / 1000L)
                    .put("ipv4", new JSONArray())
                    .put("ipv6", new JSONArray())
                    .put("doh_alt", new JSONArray())
                    .put("dot_alt", new JSONArray())
                    .put("locked", false));
        }
        return Reply.json(200, new JSONObject().put("dns", list));
    }

    /** A DoH request (RFC 8484, POST or GET ?dns=) to a resolver of the DNS list, else null. */
    private Reply doh(Call call) throws Exception {
        Set<String> blocked = null;
        for (DnsResolver r : resolvers) {
            List<String> urls = new ArrayList<>(r.dohAlt);
            urls.add(r.doh);
            for (String url : urls) {
                URI uri = URI.create(url);
                if (uri.getHost().equals(call.host) && uri.getPath().equals(call.path)) {
                    blocked = r.blocked;
                }
            }
        }
        if (blocked == null && call.host.equals(PRIVATE_DOH_HOST)) {
            for (PrivateResolver p : privateResolvers) {
                if (call.path.equals("/p/" + p.secret + "/dns-query")) {
                    long now = System.currentTimeMillis();
                    boolean active = p.ownerEmail != null
                            ? accounts.get(p.ownerEmail).active(now)
                            : purchases.get(p.ownerPurchase).validUntilMs > now;
                    // A lapsed subscription's resolver refuses, which the app takes as a refusal.
                    if (!active) throw new Failure(403, "subscription_ended");
                    blocked = new LinkedHashSet<>();
                }
            }
        }
        if (blocked == null) return null;
        byte[] query;
        if (post(call)) {
            query = call.body;
        } else if (get(call) && call.query.get("dns") != null) {
            try {
                query = Base64.getUrlDecoder().decode(call.query.get("dns"));
            } catch (IllegalArgumentException e) {
                throw new Failure(400, "bad_request");
            }
        } else {
            return notAllowed();
        }
        byte[] answer = DnsMessage.answer(query, dnsZone, blocked);
        if (answer == null) throw new Failure(400, "bad_request");
        return new Reply(200, "application/dns-message", answer);
    }

    // ---------------------------------------------------------------- crash-reports, public IP

    private Reply crash(Call call) throws Exception {
        JSONObject body = call.json();
        if (body.optString("app").isEmpty() || body.optString("report").isEmpty()) {
            throw new Failure(400, "invalid_report");
        }
        crashReports.add(new String(call.body, StandardCharsets.UTF_8));
        return Reply.json(200, new JSONObject().put("ok", true).put("id", crashReports.size()));
    }

    private Reply ipInfo(Call call) throws Exception {
        String[] location = ipLocations.get(call.remoteIp);
        JSONObject json = new JSONObject().put("ip", call.remoteIp);
        if (location != null) {
            json.putOpt("country", location[0]).putOpt("city", location[1]);
        }
        return Reply.json(200, json);
    }

    // ---------------------------------------------------------------- test hooks

    /** Sends a sign-in code to an address, as the app's code request or the web page would. */
    synchronized String requestEmailCode(String email) throws Failure {
        return issueCode(email(email));
    }

    /** The code last sent to an address and still usable, or null. */
    synchronized String emailCode(String email) throws Failure {
        EmailCode code = emailCodes.get(email(email));
        return code == null || System.currentTimeMillis() >= code.expiresAtMs ? null : code.code;
    }

    /** The code of the newest TV login still waiting, or null. */
    synchronized String pendingTvCode() {
        dropExpiredTvLogins(System.currentTimeMillis());
        String code = null;
        for (TvLogin login : tvLogins.values()) {
            if (login.approvedEmail == null) code = login.code;
        }
        return code;
    }

    /** Confirms a TV code for an account (made if new), as the user on the web page would. */
    synchronized boolean approveTvLogin(String code, String email) throws Failure {
        dropExpiredTvLogins(System.currentTimeMillis());
        TvLogin login = findTvLogin(code);
        if (login == null) return false;
        login.approvedEmail = account(email(email)).email;
        return true;
    }

    synchronized void setSubscription(String email, long validUntilMs, String plan) throws Failure {
        Account account = account(email(email));
        account.validUntilMs = validUntilMs;
        account.plan = plan;
    }

    synchronized void addPurchase(String purchaseToken, long validUntilMs, String plan) {
        purchases.put(purchaseToken, new Purchase(validUntilMs, plan));
    }

    /** Signs another install into an account, as a second phone would; gives its device id. */
    synchronized String addDevice(String email, String name) throws Failure {
        Account account = account(email(email));
        String installId = hex(randomBytes(random, 16));
        signIn(account, installId, name, "Android app");
        return account.devices.get(account.devices.size() - 1).id;
    }

    /** "id|name|signedIn|main" per device of an account, in the order the API lists them. */
    synchronized List<String> devices(String email) throws Failure {
        List<String> out = new ArrayList<>();
        Account account = accounts.get(email(email));
        for (Device d : account == null ? new ArrayList<Device>() : account.devices) {
            out.add(d.id + "|" + d.name + "|" + d.signedIn + "|" + d.main);
        }
        return out;
    }

    synchronized boolean tokenValid(String token) {
        return sessions.containsKey(token);
    }

    synchronized void setDeviceLimit(int limit) {
        deviceLimit = limit;
    }

    synchronized void putServer(String address, String name, String flag, String service,
                                String accessLevel, String protocols) {
        Set<String> set = new LinkedHashSet<>();
        for (String p : protocols.split(",")) {
            if (!p.trim().isEmpty()) set.add(p.trim().toLowerCase(Locale.ROOT));
        }
        if (set.isEmpty()) throw new IllegalArgumentException("no protocols");
        servers.put(address, new Server(address, name, flag, service, accessLevel, set, random));
    }

    synchronized boolean removeServer(String address) {
        return servers.remove(address) != null;
    }

    synchronized List<String> serverAddresses() {
        return new ArrayList<>(servers.keySet());
    }

    /** Asks an install for a new WireGuard key: its current one is answered "new_key". */
    synchronized void rotateWireGuardKey(String installId) {
        install(installId).rotateWireGuardKey = true;
    }

    synchronized String wireGuardKey(String installId) {
        Install install = installs.get(installId);
        return install == null ? null : install.wireGuardKey;
    }

    /** [username, password] of an install's IKEv2 device credentials. */
    synchronized List<String> ikev2Credentials(String installId) {
        Install install = install(installId);
        return list(install.ikev2Username, install.ikev2Password);
    }

    synchronized void setKeyTtlSeconds(long seconds) {
        keyTtlSeconds = seconds;
    }

    synchronized int addNotice(String app, String title, String message, String url, String style,
                               boolean enabled) {
        int id = nextNoticeId++;
        notices.add(new Notice(id, app, title, message, url, style, enabled));
        return id;
    }

    synchronized boolean removeNotice(int id) {
        for (Iterator<Notice> it = notices.iterator(); it.hasNext(); ) {
            if (it.next().id == id) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    synchronized void setVersion(String app, String minRequired, String latest,
                                 String downloadUrl) {
        versions.put(app, new String[]{minRequired, latest, downloadUrl});
    }

    /** The bodies of the crash reports received, oldest first. */
    synchronized List<String> crashReports() {
        return new ArrayList<>(crashReports);
    }

    synchronized void setIpLocation(String ip, String country, String city) {
        ipLocations.put(ip, new String[]{country, city});
    }

    synchronized void putDnsRecord(String name, String ipv4) {
        String key = name.toLowerCase(Locale.ROOT);
        List<String> addresses = dnsZone.get(key);
        if (addresses == null) {
            addresses = new ArrayList<>();
            dnsZone.put(key, addresses);
        }
        addresses.add(ipv4);
    }

    /** "METHOD https://host/path?query" of every request received, oldest first. */
    synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    synchronized void clearRequests() {
        requestLog.clear();
    }

    /** Makes every request to a host answer this HTTP status; 0 ends the outage. */
    synchronized void setOutage(String host, int status) {
        if (status == 0) {
            outages.remove(host);
        } else {
            outages.put(host, status);
        }
    }

    // ---------------------------------------------------------------- helpers

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static byte[] randomBytes(SecureRandom random, int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The raw 32-byte public half of a fresh X25519 key pair (the end of its X.509 form). */
    private static byte[] x25519PublicKey() {
        try {
            KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            byte[] encoded = pair.getPublic().getEncoded();
            return Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
