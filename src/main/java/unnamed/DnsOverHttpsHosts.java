/*
 * At class load, wraps a FALSE default from yt.j in an ObservableState and builds a list of host
 * rules. Each rule is domain:, full: or keyword: followed by a lowercase host of 1 to 253
 * characters.
 */
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class DnsOverHttpsHosts {

    public static final MutableStateFlow defaultFlag;

    public static final StateFlow flagHolder;

    /** The host rules; DalnoRoService blocks them in the engine config while home mode is on. */
    public static final List hostRules;

    static {
        // Compiled only to validate the host rule syntax; the pattern itself is not kept
        Pattern.compile("^(domain|full|keyword):[a-z0-9.-]{1,253}$").getClass();
        defaultFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        flagHolder = FlowKt.asStateFlow(defaultFlag);
        // Kept for the engine config.
        hostRules = ArrayCollections.fromArray(new String[]{
            "domain:dns.google", "domain:cloudflare-dns.com", "full:one.one.one.one", "full:1dot1dot1dot1.cloudflare-dns.com",
            "domain:dns.quad9.net", "domain:doh.opendns.com", "domain:dns.nextdns.io", "domain:doh.cleanbrowsing.org",
            "domain:dns.adguard-dns.com", "domain:dns.alidns.com", "domain:doh.pub", "full:mask.icloud.com",
            "full:mask-h2.icloud.com"
        });
    }
}
