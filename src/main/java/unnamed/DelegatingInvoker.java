/*
 * Captures every argument of one AlertDialog call so that it can be run again later as
 * a two-argument callback. invoke takes the composition context from its first argument, ignores
 * the second, and passes the stored values back in the same order. The change flags are adjusted
 * on each call, while the defaults mask is passed through unchanged. The values are fixed at
 * construction, so each call repeats the same call with only the context changed.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingInvoker implements BinaryCallback {
    public final Action $vpnCallback;
    public final ComposableBlock $widgetClock;
    public final UiModifier $pauseViewModel;
    public final ComposableBlock $widgetAlpha;
    public final Function2 $widgetBackgroundBottom;
    public final ComposableBlock $widgetBackgroundImage;
    public final ShapeValue $navController;
    public final long $photoRequestTimeoutMs;
    public final long $photoMaxRetries;
    public final long $photoFrameIntervalMs;
    public final long $photoStartupDelayMs;
    public final DialogOptions $photoFrameClock;
    public final int $$changed;
    /**
     * Stored as a short, so only the low 16 bits of the defaults argument are kept.
     */
    public final short $$default;

    /**
     * Fields take the parameters in order: the fourth argument goes to $widgetAlpha and the sixth
     * to $widgetBackgroundImage, and invoke passes them back in those same positions.
     */
    public DelegatingInvoker(Action vpnCallback, ComposableBlock stateKeyClock, UiModifier pauseViewModel, ComposableBlock stateKeyBackgroundImage, Function2 function2, ComposableBlock stateKeyBackgroundRight, ShapeValue navController, long requestTimeoutMs, long maxRetries, long frameIntervalMs, long startupDelayMs, DialogOptions frameClock, int changed, int defaults) {
        this.$vpnCallback = vpnCallback;
        this.$widgetClock = stateKeyClock;
        this.$pauseViewModel = pauseViewModel;
        this.$widgetAlpha = stateKeyBackgroundImage;
        this.$widgetBackgroundBottom = function2;
        this.$widgetBackgroundImage = stateKeyBackgroundRight;
        this.$navController = navController;
        this.$photoRequestTimeoutMs = requestTimeoutMs;
        this.$photoMaxRetries = maxRetries;
        this.$photoFrameIntervalMs = frameIntervalMs;
        this.$photoStartupDelayMs = startupDelayMs;
        this.$photoFrameClock = frameClock;
        this.$$changed = changed;
        this.$$default = (short) defaults;
    }

    @Override
    public final Object invoke(Object ce, Object p) {
        ComposeContext composer = (ComposeContext) ce;
        // The lowest bit of the stored flags is forced on before they pass through
        // RecomposeFlags.updateChangedFlags.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SubscriptionComposablesKt.AlertDialog(this.$vpnCallback, this.$widgetClock, this.$pauseViewModel, this.$widgetAlpha, this.$widgetBackgroundBottom, this.$widgetBackgroundImage, this.$navController, this.$photoRequestTimeoutMs, this.$photoMaxRetries, this.$photoFrameIntervalMs, this.$photoStartupDelayMs, this.$photoFrameClock, composer, changed1, this.$$default);
        return Unit.INSTANCE;
    }
}
