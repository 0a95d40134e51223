/*
 * Holds data about one earlier payment: oldpaymentCode and oldPaymentName, canReturnMoney as an
 * int amount, and five reference strings. Those strings are oldCenterWaterNo, outRefundNo,
 * oldOtherPayTradingWaterNo, oldTradingDate and oldInterfaceCode. The fields only carry values.
 * Nothing here limits an amount to canReturnMoney or ties outRefundNo to the other references.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class OldPaidListBean implements JsParam {

    /**
     * oldpaymentCode has a lowercase p, unlike oldPaymentName, so its accessors are
     * getOldpaymentCode and setOldpaymentCode.
     */
    private String oldpaymentCode;
    private String oldPaymentName;
    /**
     * The only numeric field. It defaults to 0 when unset, and setCanReturnMoney stores negative
     * values unchanged.
     */
    private int canReturnMoney;
    private String oldCenterWaterNo;
    private String outRefundNo;
    private String oldOtherPayTradingWaterNo;
    /**
     * Kept as text. Its date format is neither checked nor parsed here.
     */
    private String oldTradingDate;
    private String oldInterfaceCode;

    public String getOldpaymentCode() {
        return oldpaymentCode;
    }

    public void setOldpaymentCode(String oldpaymentCode) {
        this.oldpaymentCode = oldpaymentCode;
    }

    public String getOldPaymentName() {
        return oldPaymentName;
    }

    public void setOldPaymentName(String oldPaymentName) {
        this.oldPaymentName = oldPaymentName;
    }

    public int getCanReturnMoney() {
        return canReturnMoney;
    }

    public void setCanReturnMoney(int canReturnMoney) {
        this.canReturnMoney = canReturnMoney;
    }

    public String getOldCenterWaterNo() {
        return oldCenterWaterNo;
    }

    public void setOldCenterWaterNo(String oldCenterWaterNo) {
        this.oldCenterWaterNo = oldCenterWaterNo;
    }

    public String getOutRefundNo() {
        return outRefundNo;
    }

    public void setOutRefundNo(String outRefundNo) {
        this.outRefundNo = outRefundNo;
    }

    public String getOldOtherPayTradingWaterNo() {
        return oldOtherPayTradingWaterNo;
    }

    public void setOldOtherPayTradingWaterNo(String oldOtherPayTradingWaterNo) {
        this.oldOtherPayTradingWaterNo = oldOtherPayTradingWaterNo;
    }

    public String getOldTradingDate() {
        return oldTradingDate;
    }

    public void setOldTradingDate(String oldTradingDate) {
        this.oldTradingDate = oldTradingDate;
    }

    public String getOldInterfaceCode() {
        return oldInterfaceCode;
    }

    public void setOldInterfaceCode(String oldInterfaceCode) {
        this.oldInterfaceCode = oldInterfaceCode;
    }
}
