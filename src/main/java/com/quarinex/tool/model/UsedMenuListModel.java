/*
 * Holds a result list of tab resource entries, returned exactly as set and null until setResult is
 * called.
 */
package com.quarinex.tool.model;

import java.util.List;

import params.JsParam;

public class UsedMenuListModel implements JsParam {

    private List<TabResListItemModel> result;

    public List<TabResListItemModel> getResult() {
        return result;
    }

    public void setResult(List<TabResListItemModel> result) {
        this.result = result;
    }
}
