/*
 * List item carrying an amount kept as a string, with its order value fixed at 4, like
 * BxhDisablePromotionModel.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhPayTitleModel implements ListItem, JsParam {

    private String amount;

    public String getAmount() {
        return amount;
    }

    @Override
    public int getOrder() {
        return 4;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
