package com.android.billingclient.api;

/** Stand-in for Play Billing's sku details (see BillingClient). */
public class SkuDetails {
    private final String sku;

    /**
     * Takes just the sku, whereas Play Billing makes SkuDetails from JSON.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
