/*
 * Marker model for a vertical divider; it holds no fields or state.
 */
package com.quarinex.tool.model;

import params.JsParam;

/**
 * @description: 垂直分割线
 */
public class VerticalItemDividerModel implements JsParam {

    public VerticalItemDividerModel() {
        super();
    }

}
