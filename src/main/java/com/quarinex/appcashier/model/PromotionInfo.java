package com.quarinex.appcashier.model;

import params.JsParam;

/**
 * The instalment promotion chosen (its code and type), sent with the pay request as promotionCfs.
 */
public class PromotionInfo implements JsParam {

    private String promotionCode;
    private String type;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
