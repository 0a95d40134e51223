/*
 * Help section read from JSON into its own data field; getList is overridden to return data, so
 * isEmpty checks that field, and the node is drawn with a shadow.
 */
package com.quarinex.material.model.home;

import java.util.List;

import params.JsParam;

public class MaterialHomeHelpNode extends MaterialHomeNode<MaterialHomeImageLink> implements JsParam {
    List<MaterialHomeImageLink> data;
    public String more;

    @Override
    public List<MaterialHomeImageLink> getList() {
        return data;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setData(List<MaterialHomeImageLink> data) {
        this.data = data;
    }
}
