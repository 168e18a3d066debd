package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's sku details listener (see BillingClient). */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list);
}
