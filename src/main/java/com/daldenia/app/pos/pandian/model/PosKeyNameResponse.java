/*
 * Holds a code, a name and an isSelect flag as a Bean. The three constructors let callers set none
 * of these values, the first two, or all three.
 */
package com.daldenia.app.pos.pandian.model;

import bean.Bean;

public class PosKeyNameResponse implements Bean {

    private String code;

    private String name;

    /**
     * Defaults to false unless the three-argument constructor or setSelect sets it.
     */
    private boolean isSelect;

    public PosKeyNameResponse(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public PosKeyNameResponse(String code, String name, boolean isSelect) {
        this.code = code;
        this.name = name;
        this.isSelect = isSelect;
    }

    public PosKeyNameResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
