/*
 * Plain holder that pairs a name with a label name; both stay null until their setters run.
 */
package com.daldenia.app.poster.ui.model;

import params.JsParam;

public class ReportModel implements JsParam {
    private String name;
    private String label_name;

    public String getLabel_name() {
        return label_name;
    }

    public String getName() {
        return name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
