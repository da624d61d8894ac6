/*
 * Serializable order result: an order id plus a nested Payment that holds one data string. Nothing
 * here assigns the fields, so getPayment can return null.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class OrderResponse implements Serializable {
    private String orderId;
    private Payment payment;

    public String getOrderId() {
        return orderId;
    }

    public Payment getPayment() {
        return payment;
    }

    public static class Payment implements Serializable {
        private String data;

        public String getData() {
            return data;
        }
    }
}
