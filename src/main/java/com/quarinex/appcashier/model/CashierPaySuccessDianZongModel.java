/*
 * Wrapper holding one CashierConsultantInfoModel from the CashierConsultantInfoModelResp type,
 * with a plain getter and setter; it stays null until set.
 */
package com.quarinex.appcashier.model;

import params.JsParam;

public class CashierPaySuccessDianZongModel implements JsParam{
    private CashierConsultantInfoModelResp.CashierConsultantInfoModel cashierConsultantInfoModel;

    public CashierConsultantInfoModelResp.CashierConsultantInfoModel getCashierConsultantInfoModel() {
        return cashierConsultantInfoModel;
    }

    public void setCashierConsultantInfoModel(CashierConsultantInfoModelResp.CashierConsultantInfoModel cashierConsultantInfoModel) {
        this.cashierConsultantInfoModel = cashierConsultantInfoModel;
    }
}
