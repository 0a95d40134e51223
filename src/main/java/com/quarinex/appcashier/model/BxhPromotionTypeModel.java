/*
 * List item carrying one promotion type string, with its order value fixed at 6.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhPromotionTypeModel implements ListItem, JsParam {

    private String promotionType;

    @Override
    public int getOrder() {
        return 6;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }
}
