// Stand-in for Play Billing's BillingClient (com.android.billingclient.api), which no registry
// here serves. There is no Play store on this machine: a connection ends with
// BILLING_UNAVAILABLE, so nothing can be queried or bought and every purchase stays unpaid.
// Only a test may put a store behind it, through setTestStore. Listeners hear the answers on the
// main thread, as with the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
    }

    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static volatile TestStore testStore;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test-only (the app never calls this): puts a store with these products behind every
     * client; each purchase flow then ends with purchaseResponseCode and these purchases. With
     * products null the store is gone again and clients answer BILLING_UNAVAILABLE.
     */
    public static void setTestStore(List<ProductDetails> products, int purchaseResponseCode, List<Purchase> purchases) {
        testStore = products == null ? null : new TestStore(products, purchaseResponseCode, purchases);
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (connectionState == ConnectionState.CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        if (connectionState == ConnectionState.CONNECTED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
            return;
        }
        connectionState = ConnectionState.CONNECTING;
        post(() -> {
            if (connectionState == ConnectionState.CLOSED) {
                return;
            }
            if (testStore == null) {
                connectionState = ConnectionState.DISCONNECTED;
                listener.onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."));
            } else {
                connectionState = ConnectionState.CONNECTED;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    /**
     * Answers with the store's products that match an asked id and type (none when not
     * connected).
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        TestStore store = testStore;
        if (connectionState != ConnectionState.CONNECTED || store == null) {
            post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Service connection is disconnected."), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : store.products) {
                if (details.getProductId().equals(product.getProductId())
                        && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /**
     * Starts the purchase of the first product in params; how it ends reaches the client's
     * PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        TestStore store = testStore;
        if (connectionState != ConnectionState.CONNECTED || store == null) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        }
        List<BillingFlowParams.ProductDetailsParams> list = params.getProductDetailsParamsList();
        if (list.isEmpty() || list.get(0).getProductDetails() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Details of the products must be provided.");
        }
        if (!store.products.contains(list.get(0).getProductDetails())) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "The requested product is not available for purchase.");
        }
        post(() -> {
            if (connectionState == ConnectionState.CLOSED) {
                return;
            }
            purchasesUpdatedListener.onPurchasesUpdated(result(store.purchaseResponseCode, ""),
                    store.purchases == null ? null : new ArrayList<>(store.purchases));
        });
        return result(BillingResponseCode.OK, "");
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static final class TestStore {
        final List<ProductDetails> products;
        final int purchaseResponseCode;
        final List<Purchase> purchases;

        TestStore(List<ProductDetails> products, int purchaseResponseCode, List<Purchase> purchases) {
            this.products = Collections.unmodifiableList(new ArrayList<>(products));
            this.purchaseResponseCode = purchaseResponseCode;
            this.purchases = purchases == null ? null : new ArrayList<>(purchases);
        }
    }
}
