/*
 * Holds the list of poster modules from the decoration-params reply; the presenter searches it for
 * the module whose type matches.
 */
package com.daldenia.app.poster.ui.model;

import java.util.ArrayList;

import params.JsParam;

public class ParamsResponse implements JsParam {

    ArrayList<ParamsTypeInfo> modules = new ArrayList<>();

    public ArrayList<ParamsTypeInfo> getModules() {
        return modules;
    }

    public void setModules(ArrayList<ParamsTypeInfo> modules) {
        this.modules = modules;
    }
}
