/*
 * Restart block of PlanCard: recomposing the scope calls it again with the captured product,
 * selection, monthly product and click action.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one PlanCard call, so that recomposing its scope calls PlanCard again
 * with the same values.
 */
public final class PlanCardRestart implements Function2<Object, Object, Object> {
    public final ProductResult product;
    public final boolean selected;
    public final ProductResult monthlyProduct;
    public final Action onClick;
    /**
     * The changed bits of the call that built this block, passed on again at each restart.
     */
    public final int changed;

    public PlanCardRestart(ProductResult product, boolean selected, ProductResult monthlyProduct, Action onClick, int changed) {
        this.product = product;
        this.selected = selected;
        this.monthlyProduct = monthlyProduct;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // The lowest bit is set before updateChangedFlags, so PlanCard redraws rather than skips;
        // the changed argument the scope passes is not read.
        SubscriptionComposablesKt.PlanCard(product, selected, monthlyProduct, onClick, (ComposeContext) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
