package com.quarinex.appcashier.model;

import params.JsParam;

/**
 * The instalment promotion chosen (its code and type; flag "01" when none is used), sent with the pay request as
 * promotionCfs.
 */
public class PromotionInfo implements JsParam {

    private String promotionCode;
    private String type;
    private String flag;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
