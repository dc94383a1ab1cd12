/*
 * Parses a wireguard URI, together with a separately supplied private key, into tunnel settings.
 * Any invalid part throws ConfigException with a message meant for the user. The user-info holds
 * the peer public key and the host and port give the endpoint. The query parameters address, mtu
 * and dns are read next: address is mandatory, while mtu and dns fall back to defaults. Both keys
 * must decode to exactly 32 bytes.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class WireGuardConfig {
    public final String privateKey;
    public final String endpointHost;
    public final int endpointPort;
    public final String peerPublicKey;
    public final String address;
    public final int mtu;
    public final List dnsServers;

    public WireGuardConfig(String configUri, String privateKey) throws ConfigException {
        this.privateKey = privateKey;
        Uri uri = Uri.parse(DeviceNameSanitizer.trim(configUri).toString());
        String encodedUserInfo = uri.getEncodedUserInfo();
        String userInfo = encodedUserInfo == null ? null : Uri.decode(encodedUserInfo);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        // The scheme is compared case-insensitively. User-info and host must be non-empty, and an
        // explicit port is required because getPort returns -1 when none is given.
        if (!SubscriptionComposablesKt.areEqual(scheme != null ? scheme.toLowerCase(Locale.ROOT) : null, "wireguard") || userInfo == null || userInfo.length() == 0 || host == null || host.length() == 0 || uri.getPort() == -1) {
            throw new ConfigException("The WireGuard settings are invalid. Pull down to refresh and try again.");
        }
        byte[] peerKeyBytes;
        try {
            // Flags 10 are URL_SAFE plus NO_WRAP, so the peer key is read in the URL-safe
            // alphabet. A decode error is treated the same as a wrong length.
            peerKeyBytes = Base64.decode(userInfo, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Throwable e) {
            peerKeyBytes = null;
        }
        if (peerKeyBytes == null || peerKeyBytes.length != 32) {
            throw new ConfigException("The WireGuard settings are invalid. Pull down to refresh and try again.");
        }
        byte[] privateKeyBytes;
        try {
            // Flag 2 is NO_WRAP with the standard alphabet.
            privateKeyBytes = Base64.decode(this.privateKey, Base64.NO_WRAP);
        } catch (Throwable e) {
            privateKeyBytes = null;
        }
        if (privateKeyBytes == null || privateKeyBytes.length != 32) {
            // A distinct message separates a missing or malformed local key from a malformed URI.
            throw new ConfigException("WireGuard isn't set up on this device yet. Pull down to refresh and try again.");
        }
        // Strips brackets from an IPv6 literal host, so "[::1]" becomes "::1".
        this.endpointHost = DeviceNameSanitizer.removeSurrounding(host, '[', ']');
        this.endpointPort = uri.getPort();
        // Re-encoded in the standard alphabet without line breaks, whatever alphabet the URI used.
        this.peerPublicKey = Base64.encodeToString(peerKeyBytes, Base64.NO_WRAP);
        String queryParameter = uri.getQueryParameter("address");
        if (queryParameter == null) {
            queryParameter = "";
        }
        Pattern addressPattern = Pattern.compile("^\\d+\\.\\d+\\.\\d+\\.\\d+/32$");
        if (!addressPattern.matcher(queryParameter).matches()) {
            queryParameter = null;
        }
        if (queryParameter == null) {
            throw new ConfigException("The WireGuard settings are invalid. Pull down to refresh and try again.");
        }
        this.address = queryParameter;
        // Out-of-range or unparsable values fall back to the default MTU.
        int mtuValue = 1280;
        String mtuParameter = uri.getQueryParameter("mtu");
        if (mtuParameter != null) {
            Integer parsedMtu = StringSearchKt.toIntOrNull(mtuParameter);
            // Accepts 1200 through 1420 inclusive, so "1500" or "abc" leaves 1280.
            if (parsedMtu != null && 1200 <= parsedMtu.intValue() && parsedMtu.intValue() < 1421) {
                mtuValue = parsedMtu.intValue();
            }
        }
        this.mtu = mtuValue;
        String dnsParameter = uri.getQueryParameter("dns");
        if (dnsParameter == null) {
            dnsParameter = "";
        }
        char[] separators = {','};
        // Splits the dns parameter on commas; each part is trimmed before it is validated.
        Iterable parts = DeviceNameSanitizer.split(dnsParameter, separators, 6);
        ArrayList trimmedParts = new ArrayList(CollectionUtils.sizeOrDefault(parts));
        for (Object part : parts) {
            trimmedParts.add(DeviceNameSanitizer.trim((String) part).toString());
        }
        ArrayList validServers = new ArrayList();
        for (Object obj : trimmedParts) {
            // Entries that are not four dot-separated digit groups are dropped without an error.
            Pattern serverPattern = Pattern.compile("^\\d+\\.\\d+\\.\\d+\\.\\d+$");
            if (serverPattern.matcher((String) obj).matches()) {
                validServers.add(obj);
            }
        }
        // If no entry survives, including when dns is absent, the two fixed servers are used.
        this.dnsServers = validServers.isEmpty() ? ListFactory.listOf(new String[]{"1.1.1.1", "8.8.8.8"}) : validServers;
    }
}
