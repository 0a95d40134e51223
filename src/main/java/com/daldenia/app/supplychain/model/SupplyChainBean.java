/*
 * Treats a response as successful only when its code equals "0"; a null code fails.
 */
package com.daldenia.app.supplychain.model;

import com.daldenia.component.network.bean.AppGenericBean;

public class SupplyChainBean<T> extends AppGenericBean<T> {

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public String getCode() {
        return code;
    }
}
