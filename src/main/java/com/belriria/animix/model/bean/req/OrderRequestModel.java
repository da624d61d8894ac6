/*
 * Wraps a PayModel together with a product type string; pay is held by reference, so edits to that
 * PayModel after setPay show up here.
 */
package com.belriria.animix.model.bean.req;

public class OrderRequestModel {
    private PayModel pay;
    private String productType;

    public PayModel getPay() {
        return pay;
    }

    public void setPay(PayModel pay) {
        this.pay = pay;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
