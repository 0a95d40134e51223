/*
 * One poster module: its poster type, which loadParamsType matches against the requested type, and
 * the ordered component list the view receives. The components list starts empty, not null.
 */
package com.daldenia.app.poster.ui.model;

import java.util.ArrayList;

import params.JsParam;

public class ParamsTypeInfo implements JsParam {
    private String posterType;
    private ArrayList<ParamsInfo> components = new ArrayList<>();

    public ArrayList<ParamsInfo> getComponents() {
        return components;
    }

    public String getPosterType() {
        return posterType;
    }

    public void setComponents(ArrayList<ParamsInfo> components) {
        this.components = components;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
    }
}
