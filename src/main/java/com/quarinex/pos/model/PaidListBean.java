/*
 * Holds one payment method's display fields for an order: an int payMoney and ten String fields,
 * each settable on its own with no checks or derived values. Unset fields keep Java defaults:
 * payMoney is 0 and every String is null.
 */
package com.quarinex.pos.model;

import params.JsParam;

/**
 * 查询订单需要显示的支付方式
 */
public class PaidListBean implements JsParam {

    /**
     * payMoney is an int, while redMoney further down is a String, so combining the two needs
     * parsing by the caller.
     */
    private int payMoney;
    private String paymentName;
    private String cardCode;
    /**
     * centerWaterNo, tradingWaterNo and oldcenterWaterNo are three separate Strings. No setter
     * touches any field but its own, so updating one number leaves the others as they were.
     */
    private String centerWaterNo;
    private String tradingWaterNo;
    private String desc;
    private String oldcenterWaterNo;
    /**
     * paymentCode and interfaceCode are separate codes. The bean does not derive either one from
     * the other or from paymentName.
     */
    private String paymentCode;
    private String interfaceCode;
    /**
     * payFlag is plain text, and nothing in this class reads or interprets it.
     */
    private String payFlag;
    private String redMoney;

    public String getCardCode() {
        return cardCode;
    }

    public String getCenterWaterNo() {
        return centerWaterNo;
    }

    public String getDesc() {
        return desc;
    }

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public String getOldcenterWaterNo() {
        return oldcenterWaterNo;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public String getTradingWaterNo() {
        return tradingWaterNo;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCenterWaterNo(String centerWaterNo) {
        this.centerWaterNo = centerWaterNo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public void setOldcenterWaterNo(String oldcenterWaterNo) {
        this.oldcenterWaterNo = oldcenterWaterNo;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public void setTradingWaterNo(String tradingWaterNo) {
        this.tradingWaterNo = tradingWaterNo;
    }
}
