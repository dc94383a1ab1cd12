/*
 * Renamed androidx.compose.runtime.updateChangedFlags as the obfuscated files call it.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ye0 {
    public static int t(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
