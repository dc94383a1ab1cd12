/*
 * Stand-in for Play Billing's BillingClientImpl and the Play Store behind it. The store serves a
 * fixed catalogue: the app's subscriptions premium_monthly (P1M) and premium_yearly (P1Y), each
 * a base plan at one price in USD. It answers unpaid: it holds no purchase, and the purchase
 * flow reports through the PurchasesUpdatedListener that the user cancelled. Only a test can give
 * it a purchase, through the package-private addPurchase (main code has no switch for that).
 * Results come after the call returns, on the main looper, when called on the main thread (as the
 * real client delivers them); called on another thread, they come directly on that thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private static final List<ProductDetails> CATALOGUE = Collections.unmodifiableList(Arrays.asList(
            subscription("premium_monthly", "Premium Monthly", "monthly", "P1M", 4_990_000L, "$4.99"),
            subscription("premium_yearly", "Premium Yearly", "yearly", "P1Y", 39_990_000L, "$39.99")));

    // What the store holds for this device's account, for the process: nothing unless a test adds it
    private static final List<Purchase> owned = new ArrayList<>();

    private final PendingPurchasesParams pendingPurchasesParams;
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private volatile int state = DISCONNECTED;

    BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context, PurchasesUpdatedListener listener) {
        this.pendingPurchasesParams = pendingPurchasesParams;
        this.context = context;
        this.listener = listener;
    }

    private static ProductDetails subscription(String productId, String name, String basePlanId,
            String billingPeriod, long priceAmountMicros, String formattedPrice) {
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(formattedPrice, billingPeriod, priceAmountMicros, "USD");
        ProductDetails.SubscriptionOfferDetails basePlan = new ProductDetails.SubscriptionOfferDetails(null,
                productId + ":" + basePlanId, new ProductDetails.PricingPhases(Collections.singletonList(phase)));
        return new ProductDetails(productId, ProductType.SUBS, name, name + " (Lanretix VPN)",
                Collections.singletonList(basePlan));
    }

    /** Test hook: from now on the store holds this purchase, as if bought on this account. */
    static synchronized void addPurchase(Purchase purchase) {
        owned.add(purchase);
    }

    /** Test hook: the store holds no purchase again. */
    static synchronized void clearPurchases() {
        owned.clear();
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static void deliver(Runnable callback) {
        Looper main = Looper.getMainLooper();
        if (main != null && main.isCurrentThread()) {
            new Handler(main).post(callback);
        } else {
            callback.run();
        }
    }

    private static String typeOf(String productId) {
        for (ProductDetails details : CATALOGUE) {
            if (details.getProductId().equals(productId)) {
                return details.getProductType();
            }
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return state == CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        if (state == CONNECTED) {
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            return;
        }
        if (state == CONNECTING) {
            stateListener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client is already in the process of connecting to billing service."));
            return;
        }
        state = CONNECTING;
        deliver(() -> {
            state = CONNECTED;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!isReady()) {
            deliver(() -> responseListener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        // Ids the catalogue lacks (or has under another type) are left out of the answer
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : CATALOGUE) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        deliver(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!isReady()) {
            deliver(() -> responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClientImpl.class) {
            for (Purchase purchase : owned) {
                List<String> products = purchase.getProducts();
                if (!products.isEmpty() && params.productType.equals(typeOf(products.get(0)))) {
                    purchases.add(purchase);
                }
            }
        }
        deliver(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!isReady()) {
            deliver(() -> responseListener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        synchronized (BillingClientImpl.class) {
            for (int i = 0; i < owned.size(); i++) {
                if (owned.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                    try {
                        owned.set(i, owned.get(i).acknowledged());
                        outcome = result(BillingResponseCode.OK, "");
                    } catch (JSONException e) {
                        outcome = result(BillingResponseCode.ERROR, e.toString());
                    }
                    break;
                }
            }
        }
        BillingResult answer = outcome;
        deliver(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    /**
     * Opens the purchase flow (OK), whose outcome then comes to the PurchasesUpdatedListener:
     * ITEM_ALREADY_OWNED for a product the store holds, else USER_CANCELED with no purchases.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        boolean alreadyOwned = false;
        synchronized (BillingClientImpl.class) {
            for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
                for (Purchase purchase : owned) {
                    alreadyOwned |= purchase.getProducts().contains(item.productDetails.getProductId());
                }
            }
        }
        BillingResult outcome = alreadyOwned
                ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.")
                : result(BillingResponseCode.USER_CANCELED, "");
        deliver(() -> listener.onPurchasesUpdated(outcome, null));
        return result(BillingResponseCode.OK, "");
    }
}
