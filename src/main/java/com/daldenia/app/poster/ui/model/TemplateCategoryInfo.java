/*
 * A template category with a title, a function tag and the templates it contains. The items list
 * starts empty, so callers can iterate it before anything is set; only setItems(null) makes it
 * null.
 */
package com.daldenia.app.poster.ui.model;

import java.util.ArrayList;

import params.JsParam;

public class TemplateCategoryInfo implements JsParam {

    private String functionTag;
    private String title;
    private ArrayList<TemplateInfo> items = new ArrayList<>();

    public String getFunctionTag() {
        return functionTag;
    }

    public ArrayList<TemplateInfo> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public void setItems(ArrayList<TemplateInfo> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
