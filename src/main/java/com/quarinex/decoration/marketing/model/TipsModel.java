package com.quarinex.decoration.marketing.model;

/**
 * A line of text shown above the search results of the product search.
 */
public class TipsModel {

    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
