/*
 * Top-level reply holding template categories; functions starts as an empty list and is null only
 * if setFunctions is given null.
 */
package com.daldenia.app.poster.ui.model;

import java.util.ArrayList;

import params.JsParam;

public class TemplateCategoryResponse implements JsParam {

    ArrayList<TemplateCategoryInfo> functions = new ArrayList<>();

    public ArrayList<TemplateCategoryInfo> getFunctions() {
        return functions;
    }

    public void setFunctions(ArrayList<TemplateCategoryInfo> functions) {
        this.functions = functions;
    }
}
