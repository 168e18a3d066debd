package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase (see BillingClient); the stand-in never makes one. */
public class Purchase {
}
