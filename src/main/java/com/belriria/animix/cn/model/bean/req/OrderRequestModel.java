/*
 * Combines a productType string with a PayModel; pay stays null until setPay is called, and the
 * PayModel object is held by reference.
 */
package com.belriria.animix.cn.model.bean.req;

public class OrderRequestModel {
    private String productType;

    private PayModel pay;

    public PayModel getPay() {
        return pay;
    }

    public String getProductType() {
        return productType;
    }

    public void setPay(PayModel pay) {
        this.pay = pay;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
