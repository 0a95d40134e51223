/*
 * A list item that holds one tips string; its getOrder returns 1, the lowest order value among
 * these models.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class TopTipModel implements ListItem, JsParam {

    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int getOrder() {
        return 1;
    }
}
