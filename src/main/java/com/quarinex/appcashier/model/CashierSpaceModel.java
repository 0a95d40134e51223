/*
 * Field-less list item whose getOrder always returns 8.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class CashierSpaceModel implements ListItem, JsParam {
    @Override
    public int getOrder() {
        return 8;
    }
}
