/*
 * Wraps the Google Play Billing client so the game can buy one in-app product by its id. The
 * constructor builds the client and starts its connection. Each purchase call first asks Play for
 * that product's details, and only inside that asynchronous reply does it open the purchase
 * screen. Purchase outcomes come back to onPurchasesUpdated, because the handle registers itself
 * as the client's listener.
 */
package com.game.kaola;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleBillingHandle implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    private final Map<String, ProductDetails> productDetailsMap = new HashMap<>();

    private final Activity activity;

    public GoogleBillingHandle(Activity activity) {
        this.activity = activity;

        initialize();
    }

    public void initialize() {
        // Registering this object as the listener is what routes every purchase result from the
        // flow started in purchase back to onPurchasesUpdated.
        billingClient = BillingClient
                .newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // startConnection returns at once; the setup result is only printed, and no field records
        // whether the connection succeeded.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                System.out.println("New Billing Result: " + billingResult.getDebugMessage());
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void purchase(String productId) {
        final List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // A one-element array lets the anonymous callback below store the found details, since a
        // captured local variable must stay effectively final.
        final SkuDetails[] product = {null};

        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                System.out.println(billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Keeps the entry whose sku equals productId exactly; if several match, the
                    // last one wins. If the response is not OK or nothing matches, product[0]
                    // stays null and no flow is launched.
                    for (SkuDetails details : list) {
                        if (details.getSku().equals(productId)) {
                            product[0] = details;
                        }
                    }
                }

                // The query is asynchronous, so the flow can only start once the details are known
                if (product[0] != null) {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(product[0])
                            .build();

                    // Opens the Play purchase screen over the activity; the buyer's result arrives
                    // later in onPurchasesUpdated, not here.
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }
}
