/*
 * Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseParams: the token
 * of the purchase to acknowledge.
 */
package com.android.billingclient.api;


public final class AcknowledgePurchaseParams {
    /**
     * Read directly by BillingClientImpl, whereas the library's class exposes the token through
     * getPurchaseToken(), which this stub lacks.
     */
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {}

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
