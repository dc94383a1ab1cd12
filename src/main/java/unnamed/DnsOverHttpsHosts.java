/*
 * At class load, wraps a FALSE default from yt.j in an ObservableState and builds a list of host
 * rules. Each rule is domain:, full: or keyword: followed by a lowercase host of 1 to 253
 * characters.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class DnsOverHttpsHosts {

    public static final ProtocolStore defaultFlag;

    public static final ObservableState flagHolder;

    static {
        // Compiled only to validate the host rule syntax; the pattern itself is not kept
        Pattern.compile("^(domain|full|keyword):[a-z0-9.-]{1,253}$").getClass();
        defaultFlag = yt.j(Boolean.FALSE);
        flagHolder = new ObservableState(defaultFlag);
        // The returned collection is not stored.
        ArrayCollections.fromArray(new String[]{
            "domain:dns.google", "domain:cloudflare-dns.com", "full:one.one.one.one", "full:1dot1dot1dot1.cloudflare-dns.com",
            "domain:dns.quad9.net", "domain:doh.opendns.com", "domain:dns.nextdns.io", "domain:doh.cleanbrowsing.org",
            "domain:dns.adguard-dns.com", "domain:dns.alidns.com", "domain:doh.pub", "full:mask.icloud.com",
            "full:mask-h2.icloud.com"
        });
    }
}
