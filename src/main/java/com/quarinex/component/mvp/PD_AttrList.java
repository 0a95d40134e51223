/*
 * Serializable bean holding one attribute's text plus the chosen option's index and text, passed
 * around as a JsParam.
 */
package com.quarinex.component.mvp;

import java.io.Serializable;

import params.JsParam;

public class PD_AttrList implements Serializable, JsParam {

    private String attrtext;
    /**
     * An int, so it reads 0 when never set, which looks the same as a real first index.
     */
    private int optionindex;
    private String optiontext;

    public String getAttrtext() {
        return attrtext;
    }

    public int getOptionindex() {
        return optionindex;
    }

    public String getOptiontext() {
        return optiontext;
    }

    public void setAttrtext(String attrtext) {
        this.attrtext = attrtext;
    }

    public void setOptionindex(int optionindex) {
        this.optionindex = optionindex;
    }

    public void setOptiontext(String optiontext) {
        this.optiontext = optiontext;
    }
}
