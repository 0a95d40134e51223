/*
 * Carries a list of after-sale product entries as an event payload. The list starts empty, so
 * getList returns a non-null list unless setList was given null.
 */
package com.quarinex.pos.event;

import com.quarinex.pos.model.AfterSaleProductInfo;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

public class AfterSaleEvent implements Serializable, JsParam {

    private ArrayList<AfterSaleProductInfo> list = new ArrayList<AfterSaleProductInfo>();

    public ArrayList<AfterSaleProductInfo> getList() {
        return list;
    }

    public void setList(ArrayList<AfterSaleProductInfo> list) {
        this.list = list;
    }

}
