/*
 * Holds a coupon flag next to a CashierConsultantInfoModelResp in one object. hasCoupon starts
 * false and the response reference starts null until their setters run.
 */
package com.quarinex.appcashier.model;

import params.JsParam;

public class CashierPaySuccessMixRespModel implements JsParam {


    private boolean hasCoupon;
    private CashierConsultantInfoModelResp cashierConsultantInfoModelResp;

    public CashierConsultantInfoModelResp getCashierConsultantInfoModelResp() {
        return cashierConsultantInfoModelResp;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setCashierConsultantInfoModelResp(CashierConsultantInfoModelResp cashierConsultantInfoModelResp) {
        this.cashierConsultantInfoModelResp = cashierConsultantInfoModelResp;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }
}
