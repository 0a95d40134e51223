/*
 * Represents the current store as a typed item whose getType returns the store-edit code, and
 * carries a code, a name and a checked flag.
 */
package com.quarinex.home.model;

import params.JsParam;
import typed.TypedModel;

public class NewHomeCurrentStoreModel implements JsParam, TypedModel {

    private String storeCode;
    private String storeName;
    /**
     * Starts false and changes only through setChecked; nothing here ties it to storeCode.
     */
    private boolean checked = false;

    @Override
    public int getType() {
        return NewHomeAssembleCardModel.TYPE_STORE_EDIT;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
