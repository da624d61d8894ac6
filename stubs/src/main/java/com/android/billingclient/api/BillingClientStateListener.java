// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api), which
// no registry here serves: hears how a connection to the store ends.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
