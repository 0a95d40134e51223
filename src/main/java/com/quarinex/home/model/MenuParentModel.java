package com.quarinex.home.model;

import java.util.List;

import params.JsParam;

/**
 * A category of the home menu editor: its name and its menu entries.
 */
public class MenuParentModel implements JsParam {
    private String name;
    private List<MenuChildModel> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MenuChildModel> getChildren() {
        return children;
    }

    public void setChildren(List<MenuChildModel> children) {
        this.children = children;
    }
}
