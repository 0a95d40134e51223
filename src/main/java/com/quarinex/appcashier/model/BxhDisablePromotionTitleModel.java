/*
 * List item with no fields; its only content is the fixed order value 3.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhDisablePromotionTitleModel implements ListItem, JsParam {

    @Override
    public int getOrder() {
        return 3;
    }
}
