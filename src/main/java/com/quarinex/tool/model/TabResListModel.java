/*
 * Wraps a list of tab resource entries under functions; with no default, getFunctions returns null
 * until setFunctions is called.
 */
package com.quarinex.tool.model;

import java.util.List;

import bean.Bean;

public class TabResListModel implements Bean {

    private List<TabResListItemModel> functions;

    public List<TabResListItemModel> getFunctions() {
        return functions;
    }

    public void setFunctions(List<TabResListItemModel> functions) {
        this.functions = functions;
    }



}
