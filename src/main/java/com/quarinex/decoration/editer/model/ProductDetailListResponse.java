/*
 * Carries a list of product-detail entries under one result field, reusing the entry type nested
 * in ProductDetailResponse rather than defining its own.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

import params.JsParam;

public class ProductDetailListResponse implements JsParam {
    private List<ProductDetailResponse.ResultBean> result;

    public List<ProductDetailResponse.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ProductDetailResponse.ResultBean> result) {
        this.result = result;
    }

}
