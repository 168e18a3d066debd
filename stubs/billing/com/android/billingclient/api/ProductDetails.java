package com.android.billingclient.api;

/** Stand-in for Play Billing's product details (see BillingClient); GoogleBillingHandle only names the type. */
public class ProductDetails {
}
