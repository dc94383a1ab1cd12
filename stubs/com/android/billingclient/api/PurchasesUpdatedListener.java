/*
 * Stand-in for Play Billing's com.android.billingclient.api.PurchasesUpdatedListener: the listener
 * that receives the outcome of every purchase flow (a null list when nothing was bought).
 */
package com.android.billingclient.api;


import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
