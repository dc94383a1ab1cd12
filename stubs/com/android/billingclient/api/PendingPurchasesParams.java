/*
 * Stand-in for Play Billing's com.android.billingclient.api.PendingPurchasesParams: which kinds
 * of pending purchases the app supports (one-time products must be).
 */
package com.android.billingclient.api;


public final class PendingPurchasesParams {
    final boolean oneTimeProducts;

    private PendingPurchasesParams(boolean oneTimeProducts) {
        this.oneTimeProducts = oneTimeProducts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This builder has no enablePrepaidPlans, unlike Play Billing's, so pending purchases of
     * prepaid plans can't be enabled.
     */
    public static final class Builder {
        private boolean oneTimeProducts;

        private Builder() {}

        public Builder enableOneTimeProducts() {
            oneTimeProducts = true;
            return this;
        }

        public PendingPurchasesParams build() {
            if (!oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new PendingPurchasesParams(true);
        }
    }
}
