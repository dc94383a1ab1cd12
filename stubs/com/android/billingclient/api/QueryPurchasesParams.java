/*
 * Stand-in for Play Billing's com.android.billingclient.api.QueryPurchasesParams: the product type
 * whose owned purchases to list.
 */
package com.android.billingclient.api;


/**
 * Keeps the product type a purchases query is for; build refuses a missing type.
 */
public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {}

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new QueryPurchasesParams(productType);
        }
    }
}
