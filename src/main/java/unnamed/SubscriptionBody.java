/*
 * The subscription screen's scaffold content, called with (composer, changed): a column with the
 * header (its status row shown while the store or the account says subscribed), the features, a
 * PlanCard per product (a click selects it; the savings are counted against the monthly plan), the
 * subscribe button and the terms. The button runs the purchase of the selected product through
 * activityLaunchContinuation on the screen's scope: busy while the store's flow runs, a failure's
 * message into the message state, onDone when a cancelled flow turns out subscribed. It is enabled
 * while a product is selected and neither the plans nor a purchase are loading. onBack is captured
 * too; the scaffold's close icon is what runs it.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionBody implements Function2<Object, Object, Object> {
    public final ObservableState loadingState;
    public final ObservableState productsState;
    public final CoroutineScope scope;
    public final Context context;
    public final ObservableState purchaseState;
    public final ObservableState selectedIdState;
    public final ObservableState appState;
    public final Action onDone;
    public final ProductResult selectedProduct;
    public final Action onBack;
    public final ObservableState busyState;
    public final ObservableState messageState;

    public SubscriptionBody(ObservableState loadingState, ObservableState productsState, CoroutineScope scope, Context context, ObservableState purchaseState,
            ObservableState selectedIdState, ObservableState appState, Action onDone, ProductResult selectedProduct, Action onBack,
            ObservableState busyState, ObservableState messageState) {
        this.loadingState = loadingState;
        this.productsState = productsState;
        this.scope = scope;
        this.context = context;
        this.purchaseState = purchaseState;
        this.selectedIdState = selectedIdState;
        this.appState = appState;
        this.onDone = onDone;
        this.selectedProduct = selectedProduct;
        this.onBack = onBack;
        this.busyState = busyState;
        this.messageState = messageState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        int flags = ((Number) changed).intValue();
        if (!c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        List products = (List) productsState.getValue();
        boolean subscribed = Boolean.TRUE.equals(purchaseState.getValue()) || ((AccountRepository.AccountState) appState.getValue()).getPremium();
        boolean loading = Boolean.TRUE.equals(loadingState.getValue()) || Boolean.TRUE.equals(busyState.getValue());
        ProductResult monthlyProduct = null;
        for (Object product : products) {
            Integer months = SubscriptionComposablesKt.periodInMonths(((ProductResult) product).billingPeriod);
            if (months != null && months == 1) {
                monthlyProduct = (ProductResult) product;
                break;
            }
        }
        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(16.0F, true, new SharedLambdas((byte) 3)), UiConstants.centerHorizontally, c, 54);
        int keyHash = Long.hashCode(c.compoundKeyHash);
        LocalValuesMap locals = c.getCurrentCompositionLocalMap();
        UiModifier columnModifier = ModifierUtils.materialize(c, LayoutUtils.padding(SizeModifiers.fillMaxWidth, 16.0F));
        c.startReusableNode();
        if (c.inserting) {
            c.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            c.useNode();
        }
        ComposeNodeHelpers.set(c, ComposeUiNodeCompanion.setMeasurePolicy, columnPolicy);
        ComposeNodeHelpers.set(c, ComposeUiNodeCompanion.setLocals, locals);
        ComposeNodeHelpers.setKeyHash(c, keyHash, ComposeUiNodeCompanion.setKeyHash);
        ComposeNodeHelpers.applyAction(c, ComposeUiNodeCompanion.onAttach);
        ComposeNodeHelpers.set(c, ComposeUiNodeCompanion.setModifier, columnModifier);
        SubscriptionComposablesKt.SubscriptionHeader(subscribed, c, 0);
        SubscriptionComposablesKt.SubscriptionFeatures(0, c);
        for (Object item : products) {
            ProductResult product = (ProductResult) item;
            // One movable group per product id, so the cards keep their state when the list changes.
            c.startMovableGroup(-1071386270, product.productId);
            Action onClick = () -> {
                selectedIdState.setValue(product.productId);
                return Unit.INSTANCE;
            };
            SubscriptionComposablesKt.PlanCard(product, selectedProduct != null && product.productId.equals(selectedProduct.productId), monthlyProduct, onClick, c, 0);
            c.endMovableGroup();
        }
        Action onSubscribe = () -> {
            if (selectedProduct != null) {
                SubscriptionComposablesKt.launch(scope, null, new Purchase(context, selectedProduct, onDone, busyState, messageState, null), 3);
            }
            return Unit.INSTANCE;
        };
        MiscUtils.textButton(onSubscribe, null, selectedProduct != null && !loading, null, null, null, SubscriptionComposablesKt.composable1381499585, c, 0, 2);
        SubscriptionComposablesKt.SubscriptionTerms(0, c);
        c.end(true);
        return Unit.INSTANCE;
    }

    /** The purchase of one product: activityLaunchContinuation as a suspend lambda. */
    public static final class Purchase extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Context context;
        public final ProductResult product;
        public final Action onDone;
        public final ObservableState busyState;
        public final ObservableState messageState;
        public int label;

        public Purchase(Context context, ProductResult product, Action onDone, ObservableState busyState, ObservableState messageState, Continuation completion) {
            super(2, completion);
            this.context = context;
            this.product = product;
            this.onDone = onDone;
            this.busyState = busyState;
            this.messageState = messageState;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((Purchase) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            return new Purchase(context, product, onDone, busyState, messageState, completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            if (label == 0) {
                ResultKt.throwOnFailure(result);
                label = 1;
                VpnCallback callback = onDone::invoke;
                if (ActivityLaunchContinuationKt.activityLaunchContinuation(context, product, callback, (MutableState) busyState, (MutableState) messageState, this)
                        == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            } else {
                ResultKt.throwOnFailure(result);
            }
            return Unit.INSTANCE;
        }
    }
}
