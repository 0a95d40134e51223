/*
 * List item that groups further payment entries as a list of ListItem, with an expand flag and an
 * index. Its order value is fixed at 10.
 */
package com.quarinex.appcashier.model;

import java.util.List;

import adapter.ListItem;
import params.JsParam;

public class CashierMorePayModel implements ListItem, JsParam {

    /**
     * Null until setPayTypes is called; the given list is stored as is, not copied.
     */
    private List<ListItem> payTypes;

    private boolean isExpand;

    private int index;

    public int getIndex() {
        return index;
    }

    @Override
    public int getOrder() {
        return 10;
    }

    public List<ListItem> getPayTypes() {
        return payTypes;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPayTypes(List<ListItem> payTypes) {
        this.payTypes = payTypes;
    }
}
