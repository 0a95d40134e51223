/*
 * List item with no fields, returning the fixed order value 2.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhPromotionDoNotUseModel implements ListItem, JsParam {

    @Override
    public int getOrder() {
        return 2;
    }
}
