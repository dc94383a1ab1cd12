/*
 * Renamed androidx.compose.runtime.DisposableEffectResult of an empty onDispose {}.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class EffectResult implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
