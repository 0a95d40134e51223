/*
 * Holds an integer id and a title string, each with a plain getter and setter and no validation or
 * default values.
 */
package com.quarinex.home.model;

import params.JsParam;

public class AcmDateListBean implements JsParam {
    /**
     * id
     */
    private int id;

    /**
     * 模板名
     */
    private String tempTitle;

    public int getId() {
        return id;
    }

    public String getTempTitle() {
        return tempTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTempTitle(String tempTitle) {
        this.tempTitle = tempTitle;
    }
}
