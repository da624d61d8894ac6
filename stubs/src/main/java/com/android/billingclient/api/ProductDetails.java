// Stand-in for Play Billing's ProductDetails (com.android.billingclient.api), which no registry
// here serves: a product of the store as its JSON describes it (id, type, and for a
// subscription its offers with their pricing phases).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the id and type are read from the JSON here, while Play Billing's ProductDetails also gives
 * the title, name, description and the offer of a one-time product.
 */
public final class ProductDetails {
    private final String json;
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * Test-only (nothing in the app makes products; the store does): the product that the JSON
     * of the store describes, e.g. {"productId":"p","type":"subs","subscriptionOfferDetails":
     * [{"offerIdToken":"t","pricingPhases":[{"formattedPrice":"$1.99","priceCurrencyCode":"USD"}]}]}.
     */
    public ProductDetails(String json) throws JSONException {
        this.json = json;
        JSONObject object = new JSONObject(json);
        productId = object.optString("productId");
        productType = object.optString("type");
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            List<SubscriptionOfferDetails> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                list.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
            subscriptionOfferDetails = Collections.unmodifiableList(list);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * null for a product that is not a subscription.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    /**
     * Only the offer token is kept in this stub, while Play Billing's offer also gives its base
     * plan id, offer id and offer tags.
     */
    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject object) throws JSONException {
            offerToken = object.optString("offerIdToken");
            pricingPhases = new PricingPhases(object.optJSONArray("pricingPhases"));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(JSONArray phases) throws JSONException {
            List<PricingPhase> list = new ArrayList<>();
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    list.add(new PricingPhase(phases.getJSONObject(i)));
                }
            }
            pricingPhaseList = Collections.unmodifiableList(list);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * Only the formatted price and currency code are read here, while Play Billing's phase also
     * gives the price in micros, the billing period, the billing cycle count and the recurrence
     * mode.
     */
    public static final class PricingPhase {
        private final String formattedPrice;
        private final String priceCurrencyCode;

        PricingPhase(JSONObject object) {
            formattedPrice = object.optString("formattedPrice");
            priceCurrencyCode = object.optString("priceCurrencyCode");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
