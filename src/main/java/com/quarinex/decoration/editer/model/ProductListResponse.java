/*
 * Wraps one page of goods, as ProductListInfo, under a single result field.
 */
package com.quarinex.decoration.editer.model;

import params.JsParam;

public class ProductListResponse implements JsParam {
    private ProductListInfo result;

    public ProductListInfo getResult() {
        return result;
    }

    public void setResult(ProductListInfo result) {
        this.result = result;
    }

}
