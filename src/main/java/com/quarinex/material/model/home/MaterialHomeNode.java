/*
 * Base for home page section nodes: subclasses fill list or override getList, and isEmpty goes
 * through getList so those overrides are honoured.
 */
package com.quarinex.material.model.home;

import java.util.List;

import params.JsParam;

public abstract class MaterialHomeNode<T> implements JsParam {

    protected List<T> list;

    public List<T> getList() {
        return list;
    }

    public boolean isEmpty() {
        return getList() == null || getList().isEmpty();
    }

    public abstract boolean hasShadow();
}
