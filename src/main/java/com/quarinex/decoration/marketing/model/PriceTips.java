/*
 * Pairs a tip text with a discount value; both are kept as strings and are never parsed.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class PriceTips implements JsParam {
    private String tips;
    private String discount;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
