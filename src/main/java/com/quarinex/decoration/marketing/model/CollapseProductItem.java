/*
 * Pairs a ProductInfo with two display flags, collapse and collapseEnable, which are both false by
 * default.
 */
package com.quarinex.decoration.marketing.model;

import com.quarinex.decoration.editer.model.ProductInfo;
import params.JsParam;

/**
 * 是否展开
 */

public class CollapseProductItem implements JsParam {
    private ProductInfo productInfo;
    private boolean collapse = false;
    /**
     * The two flags are stored independently, so neither setter reads or changes the other.
     * productInfo stays null until it is set.
     */
    private boolean collapseEnable = false;


    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public boolean isCollapseEnable() {
        return collapseEnable;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public void setCollapseEnable(boolean collapseEnable) {
        this.collapseEnable = collapseEnable;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
