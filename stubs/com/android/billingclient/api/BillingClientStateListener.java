/*
 * Stand-in for Play Billing's com.android.billingclient.api.BillingClientStateListener: the
 * listener of BillingClient.startConnection.
 */
package com.android.billingclient.api;


public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
