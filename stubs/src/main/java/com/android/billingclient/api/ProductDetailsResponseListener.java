// Stand-in for Play Billing's ProductDetailsResponseListener (com.android.billingclient.api),
// which no registry here serves: receives the products a query found.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
