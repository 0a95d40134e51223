/*
 * Holds the two String values of an import request, a category id and skuids, with plain getters
 * and setters and no checks on either value.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class ImportGoodsRequest implements JsParam {

    private String categoryId;
    private String skuids;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSkuids() {
        return skuids;
    }

    public void setSkuids(String skuids) {
        this.skuids = skuids;
    }
}
