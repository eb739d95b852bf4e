package com.dorvafen.unisdk.yhtdata;

/**
 * What a game pays for, handed to the pay plugin or the demo SDK.
 */
public class RechargeParams {
    private String payWay;
    private String payType;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
