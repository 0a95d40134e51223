/*
 * Carries a list of after-sale item requests. itemList starts empty and getItemList returns the
 * live list, so callers add entries in place.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import params.JsParam;

public class CreatAfterSaleItemListRequest implements JsParam {

    private ArrayList<CreatAfterSaleRequestList> itemList=new ArrayList();

    public ArrayList<CreatAfterSaleRequestList> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<CreatAfterSaleRequestList> itemList) {
        this.itemList = itemList;
    }
}
