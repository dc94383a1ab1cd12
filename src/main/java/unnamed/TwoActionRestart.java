/*
 * Restart block of SubscriptionScreen (kind 20, the only kind built): recomposing the scope calls
 * SubscriptionScreen again with the captured onBack and onDone.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoActionRestart implements Function2<Object, Object, Object> {
    public final byte kind;
    public final int changed;
    public final Action first;
    public final Action second;

    public TwoActionRestart(byte kind, int changed, Action first, Action second) {
        this.kind = kind;
        this.changed = changed;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        SubscriptionComposablesKt.SubscriptionScreen(first, second, (ComposeContext) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
