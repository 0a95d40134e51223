/*
 * Holds two money amounts as strings and returns the KPI code from getType, so it can sit among
 * the other typed home items.
 */
package com.quarinex.home.model;

import params.JsParam;
import typed.TypedModel;

public class NewHomeKPIModel implements JsParam, TypedModel {

    /**
     * Both fields are package-private with no initial value, so they read null until set. They are
     * kept as text and never parsed as numbers.
     */
    String omnichannelDealMoney;
    String onlineDealMoney;

    public String getOmnichannelDealMoney() {
        return omnichannelDealMoney;
    }

    public void setOmnichannelDealMoney(String omnichannelDealMoney) {
        this.omnichannelDealMoney = omnichannelDealMoney;
    }

    public String getOnlineDealMoney() {
        return onlineDealMoney;
    }

    public void setOnlineDealMoney(String onlineDealMoney) {
        this.onlineDealMoney = onlineDealMoney;
    }

    @Override
    public int getType() {
        return NewHomeAssembleCardModel.TYPE_KPI;
    }
}
