/*
 * Stand-in for Play Billing's com.android.billingclient.api.PurchasesResponseListener: the
 * listener of BillingClient.queryPurchasesAsync.
 */
package com.android.billingclient.api;


import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
