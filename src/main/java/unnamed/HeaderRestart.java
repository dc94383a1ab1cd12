/*
 * Restart block of SubscriptionHeader: recomposing the scope calls it again with the captured
 * subscribed flag.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class HeaderRestart implements Lambda2 {
    public final int changed;
    public final boolean subscribed;

    public HeaderRestart(int changed, boolean subscribed) {
        this.changed = changed;
        this.subscribed = subscribed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        SubscriptionComposablesKt.SubscriptionHeader(subscribed, (ComposeContext) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
