/*
 * Apps the split-tunnel list shows first, in this order, when they are installed: well-known apps
 * that are often kept out of a VPN because they cast or stream on the local network or refuse VPN
 * addresses. Android Auto has its own setting (SplitTunnel.excludeAndroidAuto) and is not listed.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class KnownApps {
    public static final List<String> packageNames = Arrays.asList(
            "com.google.android.apps.chromecast.app",
            "com.netflix.mediaclient",
            "com.amazon.avod.thirdpartyclient",
            "com.disney.disneyplus");
}
