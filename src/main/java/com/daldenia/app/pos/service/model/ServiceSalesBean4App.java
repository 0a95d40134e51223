/*
 * Generic response wrapper that treats only the code string "0" as success.
 */
package com.daldenia.app.pos.service.model;

import com.daldenia.component.network.bean.AppGenericBean;

public class ServiceSalesBean4App<T> extends AppGenericBean<T> {
    @Override
    public boolean isSuccessful() {
        return "0".equals(getCode());
    }
}
