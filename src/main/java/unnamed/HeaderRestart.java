/*
 * Restart block of SubscriptionHeader: recomposing the scope calls it again with the captured
 * subscribed flag.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderRestart implements Function2<Object, Object, Object> {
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
