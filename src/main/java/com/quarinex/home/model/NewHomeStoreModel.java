/*
 * Describes one store entry with a code, a name, a type flag and a checked state that starts
 * false. Apart from plain accessors, getType reports the TYPE_STORE_EDIT constant through
 * TypedModel for every instance. No equals is overridden, so two entries with the same store code
 * still count as different objects.
 */
package com.quarinex.home.model;

import typed.TypedModel;
import params.JsParam;

public class NewHomeStoreModel implements JsParam, TypedModel {

    private boolean checked = false;
    private String typeFlag;
    private String storeCode;
    private String storeName;

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    @Override
    public int getType() {
        return NewHomeAssembleCardModel.TYPE_STORE_EDIT;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }
}
