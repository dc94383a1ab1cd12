/*
 * Parses a vless or hysteria2 share link into fixed connection settings. The constructor checks
 * the scheme, user info, host and port, then copies the query parameters into a map with
 * lower-cased names and validates the combination per protocol before filling the fields with
 * defaults. Any failed check throws InvalidLinkException, so a built object always satisfies these
 * rules. resolveIpv4 later looks up the stored host and returns its first IPv4 address.
 */
package unnamed;

import android.net.Uri;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class VlessLink {
    /**
     * ALPN entries in link order, trimmed, with empty entries removed; empty when the link has no
     * alpn parameter.
     */
    public final ArrayList alpn;
    public final String congestion;
    public final String fingerprint;
    public final String flow;
    public final String host;
    public final String hostHeader;
    public final String mode;
    public final String multiPort;
    public final String obfsPassword;
    public final String path;
    public final String pinSha256;
    /**
     * Always an explicit port, because a link without one is rejected.
     */
    public final int port;
    public final String protocol;
    public final String publicKey;
    public final String security;
    public final String shortId;
    public final String sni;
    public final String spiderX;
    public final String transport;
    public final String userId;

    public VlessLink(String option) throws InvalidLinkException {
        // The input is trimmed before parsing, so surrounding whitespace does not stop the scheme
        // from being recognised.
        Uri uri = Uri.parse(DeviceNameSanitizer.trim(option).toString());
        String encodedUserInfo = uri.getEncodedUserInfo();
        String userInfo;
        if (encodedUserInfo != null) {
            userInfo = Uri.decode(encodedUserInfo);
        } else {
            userInfo = null;
        }
        String hostName = uri.getHost();
        String scheme = uri.getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase(Locale.ROOT);
        }
        if (!SubscriptionComposablesKt.areEqual(scheme, "vless") && !SubscriptionComposablesKt.areEqual(scheme, "hysteria2")
                || userInfo == null || userInfo.length() == 0 || hostName == null || hostName.length() == 0
                || uri.getPort() == -1) {
            throw new InvalidLinkException("The VLESS link is invalid.");
        }

        // query parameter names are matched case-insensitively
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        int capacity = HeaderMaps.mapCapacity(CollectionUtils.sizeOrDefault(queryParameterNames));
        // The map starts with a capacity of at least 16.
        LinkedHashMap<String, String> params = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (String name : queryParameterNames) {
            String value = uri.getQueryParameter(name);
            // Names that differ only in case collapse into one key, and the value read last wins;
            // a parameter with no value is stored as an empty string.
            params.put(name.toLowerCase(Locale.ROOT), value == null ? "" : value);
        }

        // A hysteria2 scheme is stored under the protocol name "hysteria", and the later checks
        // compare against that name.
        this.protocol = SubscriptionComposablesKt.areEqual(scheme, "hysteria2") ? "hysteria" : "vless";
        String obfsPasswordValue = params.get("obfs-password");
        this.obfsPassword = obfsPasswordValue == null ? "" : obfsPasswordValue;
        String pinValue = params.get("pinsha256");
        // Lower-casing here lets an upper-case hex pin pass the 64-character lower-case pattern
        // checked below.
        this.pinSha256 = (pinValue == null ? "" : pinValue).toLowerCase(Locale.ROOT);
        String multiPortValue = params.get("mport");
        this.multiPort = multiPortValue == null ? "" : multiPortValue;
        String congestionValue = params.get("congestion");
        // Only four congestion names are kept; any other value, e.g. congestion=cubic, falls back
        // to "bbr", the same as a missing one.
        if (congestionValue != null
                && !ListFactory.listOf(new String[]{"bbr", "reno", "brutal", "force-brutal"}).contains(congestionValue)) {
            congestionValue = null;
        }
        this.congestion = congestionValue != null ? congestionValue : "bbr";

        if (this.protocol.equals("hysteria")) {
            String obfsValue = params.get("obfs");
            String obfsType = (obfsValue == null ? "" : obfsValue).toLowerCase(Locale.ROOT);
            String hysteriaSni = params.get("sni");
            if (!obfsType.equals("salamander") || this.obfsPassword.length() == 0
                    || !Pattern.compile("^[0-9a-f]{64}$").matcher(this.pinSha256).matches()
                    || hysteriaSni == null || hysteriaSni.length() == 0) {
                throw new InvalidLinkException("The Hysteria 2 link is invalid.");
            }
        }

        String transportValue;
        if (!this.protocol.equals("hysteria")) {
            String typeValue = params.get("type");
            // A missing type means tcp; raw is an alias of tcp and splithttp an alias of xhttp,
            // and every other type is rejected.
            String type = (typeValue == null ? "tcp" : typeValue).toLowerCase(Locale.ROOT);
            switch (type) {
                case "raw":
                case "tcp":
                    transportValue = "tcp";
                    break;
                case "xhttp":
                case "splithttp":
                    transportValue = "xhttp";
                    break;
                default:
                    throw new InvalidLinkException("The VLESS link uses an unsupported setting: type=" + type + ".");
            }
        } else {
            transportValue = "hysteria";
        }
        this.transport = transportValue;

        if (this.protocol.equals("hysteria")) {
            // Hysteria is always stored as tls, so the security check below applies only to vless.
            this.security = "tls";
        } else {
            String securityValue = params.get("security");
            this.security = (securityValue == null ? "" : securityValue).toLowerCase(Locale.ROOT);
        }
        // VLESS accepts reality with either transport, but tls only with xhttp:
        // security=tls&type=tcp is rejected, and a missing security is reported as none.
        if (this.protocol.equals("vless") && !this.security.equals("reality")
                && (!this.security.equals("tls") || !this.transport.equals("xhttp"))) {
            String str4 = this.security;
            if (str4.length() == 0) {
                str4 = "none";
            }
            throw new InvalidLinkException("The VLESS link uses an unsupported setting: security=" + str4 + ".");
        }

        String sniValue = params.get("sni");
        if (sniValue == null) {
            sniValue = "";
        }
        String publicKeyValue = params.get("pbk");
        if (publicKeyValue == null) {
            publicKeyValue = "";
        }
        // Every link needs an sni, and reality also needs a pbk public key.
        if (sniValue.length() == 0 || this.security.equals("reality") && publicKeyValue.length() == 0) {
            throw new InvalidLinkException("The VLESS link is invalid.");
        }
        this.userId = userInfo;
        // Surrounding brackets are removed so an IPv6 literal can be passed straight to name
        // resolution.
        this.host = DeviceNameSanitizer.removeSurrounding(hostName, '[', ']');
        this.port = uri.getPort();
        String flowValue;
        // The flow parameter is used only on the tcp transport; other transports always store an
        // empty flow.
        if (!this.transport.equals("tcp") || (flowValue = params.get("flow")) == null) {
            flowValue = "";
        }
        this.flow = flowValue;
        this.sni = sniValue;
        String fingerprintValue = params.get("fp");
        // An empty or missing fp becomes "chrome"; path and mode below likewise default to "/" and
        // "auto".
        this.fingerprint = fingerprintValue == null || fingerprintValue.length() == 0 ? "chrome" : fingerprintValue;
        this.publicKey = publicKeyValue;
        String shortIdValue = params.get("sid");
        this.shortId = shortIdValue == null ? "" : shortIdValue;
        String spiderXValue = params.get("spx");
        this.spiderX = spiderXValue == null ? "" : spiderXValue;
        String pathValue = params.get("path");
        this.path = pathValue == null || pathValue.length() == 0 ? "/" : pathValue;
        String modeValue = params.get("mode");
        this.mode = modeValue == null || modeValue.length() == 0 ? "auto" : modeValue;
        String hostHeaderValue = params.get("host");
        this.hostHeader = hostHeaderValue == null ? "" : hostHeaderValue;

        // comma-separated ALPN list, trimmed, empty entries dropped
        String alpnValue = params.get("alpn");
        if (alpnValue == null) {
            alpnValue = "";
        }
        Iterable parts = DeviceNameSanitizer.split(alpnValue, new char[]{','}, 6);
        ArrayList trimmed = new ArrayList<>(CollectionUtils.sizeOrDefault(parts));
        for (String part : (Iterable<String>) parts) {
            trimmed.add(DeviceNameSanitizer.trim(part).toString());
        }
        ArrayList nonEmpty = new ArrayList<>();
        // For alpn=h2, ,http/1.1 the trimmed pieces are h2, an empty string and http/1.1, and only
        // h2 and http/1.1 are kept.
        int size = trimmed.size();
        for (int index = 0; index < size; index++) {
            Object item = trimmed.get(index);
            if (((String) item).length() > 0) {
                nonEmpty.add(item);
            }
        }
        this.alpn = nonEmpty;
    }

    /**
     * Returns the first IPv4 address in resolver order. A host with only IPv6 addresses throws
     * InvalidLinkException, while a failed lookup throws UnknownHostException from getAllByName.
     */
    public final String resolveIpv4() throws UnknownHostException, InvalidLinkException {
        String lookupHost = this.host;
        InetAddress[] array = InetAddress.getAllByName(lookupHost);
        InetAddress address = null;
        for (InetAddress candidate : array) {
            if (candidate instanceof Inet4Address) {
                address = candidate;
                break;
            }
        }
        if (address != null) {
            String hostAddress = address.getHostAddress();
            if (hostAddress != null) {
                return hostAddress;
            }
        }
        throw new InvalidLinkException("Couldn't resolve the VLESS server " + lookupHost + ".");
    }
}
