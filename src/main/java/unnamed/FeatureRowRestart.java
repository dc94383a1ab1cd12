/*
 * Restart block of FeatureRow: recomposing the scope calls it again with the captured icon and
 * string resource ids.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeatureRowRestart implements Function2<Object, Object, Object> {
    public final VectorIcon icon;
    public final int titleRes;
    public final int subtitleRes;
    public final int changed;

    public FeatureRowRestart(VectorIcon icon, int titleRes, int subtitleRes, int changed) {
        this.icon = icon;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        SubscriptionComposablesKt.FeatureRow(icon, titleRes, subtitleRes, (ComposeContext) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
