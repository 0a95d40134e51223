package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class CashierOtherPayTitleModel implements ListItem, JsParam {

    /**
     * Order 9, just before CashierMorePayModel at 10.
     */
    @Override
    public int getOrder() {
        return 9;
    }
}
