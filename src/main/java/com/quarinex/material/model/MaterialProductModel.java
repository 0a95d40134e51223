package com.quarinex.material.model;

import java.util.List;

/**
 * A page of products that can get materials; the list sits inside "result".
 */
public class MaterialProductModel {
    public MaterialProductModel result;
    public List<ProductInfoModel> list;

    public MaterialProductModel getResult() {
        return result;
    }

    public List<ProductInfoModel> getList() {
        return list;
    }

    public void setList(List<ProductInfoModel> list) {
        this.list = list;
    }
}
