/*
 * Reports an order id with two int status codes, one for the order and one for logistics. The
 * class does not implement Serializable.
 */
package com.belriria.animix.model.bean.res;

public class OrderStatusResponse {
    /**
     * Both codes are primitive ints that read 0 until set, so a real code of 0 cannot be told
     * apart from a code that was never filled.
     */
    private int logisticsStatusCode;
    private String orderId;
    private int orderStatusCode;

    public int getLogisticsStatusCode() {
        return this.logisticsStatusCode;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getOrderStatusCode() {
        return this.orderStatusCode;
    }

    public void setLogisticsStatusCode(int logisticsStatusCode) {
        this.logisticsStatusCode = logisticsStatusCode;
    }

    public void setOrderId( String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatusCode(int orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }
}
