/*
 * Holds an expand or collapse flag, false by default, and a length that starts at 0; both are
 * stored and read without checks.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

/**
 * 是否展开
 */

public class CollapseOperationItem implements JsParam {
    private boolean collapse = false;
    private int length;


    public int getLength() {
        return length;
    }

    public boolean isCollapse() {
        return collapse;
    }


    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
