/*
 * Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener: the
 * listener of BillingClient.queryProductDetailsAsync.
 */
package com.android.billingclient.api;


import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
