/*
 * Describes one store by id and name, plus a select flag that is false by default and is changed
 * through setSelect.
 */
package com.quarinex.decoration.editer.model;

import params.JsParam;

public class ShopInfo implements JsParam {

    private String storeid;

    private String storename;

    /**
     * Not tied to the id or name. There is no equals override, so two ShopInfo objects match only
     * when they are the same object.
     */
    private boolean select;

    public String getStoreid() {
        return storeid;
    }

    public String getStorename() {
        return storename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }
}
