package com.android.billingclient.api;

/** Test code's access to the billing stand-in's store: makes it hold a purchase (paid) or none. */
public final class TestPurchases {
    private TestPurchases() {
    }

    public static void add(Purchase purchase) {
        BillingClientImpl.addPurchase(purchase);
    }

    public static void clear() {
        BillingClientImpl.clearPurchases();
    }
}
