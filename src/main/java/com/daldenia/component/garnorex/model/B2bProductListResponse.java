package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * A page of distribution (b2b) products.
 */
public class B2bProductListResponse implements Bean {
    private List<B2bProductInfo> list;

    public List<B2bProductInfo> getList() {
        return list;
    }

    public void setList(List<B2bProductInfo> list) {
        this.list = list;
    }
}
