package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * A category of the product pool's category filter: its id (navId), its name and whether it is the one picked.
 */
public class ProductCategoryInfo implements Bean {
    private String navId;
    private String name;
    private boolean select;

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
