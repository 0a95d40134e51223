/*
 * A list item with no data whose only behaviour is reporting ViewTypeItem's add view type.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class AddImageModel implements ViewTypeItem, JsParam {
    @Override
    public int getItemType() {
        return ViewTypeItem.types.getVIEW_TYPE_ADD();
    }
}
