/*
 * Split-tunnel settings: the packages kept out of the VPN tunnel and whether Android Auto is kept
 * out too. LanretixApp restores both from the "settings" store at start and sets the context.
 */
package unnamed;

import android.content.Context;

import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SplitTunnel {
    public static Context context;
    /** Package names (a Set of String) excluded from the tunnel. */
    public static final MutableStateFlow excludedApps = StateFlowKt.MutableStateFlow(SetsKt.emptySet());
    /** Android Auto is excluded unless the user chose otherwise. */
    public static final MutableStateFlow excludeAndroidAuto = StateFlowKt.MutableStateFlow(Boolean.TRUE);
}
