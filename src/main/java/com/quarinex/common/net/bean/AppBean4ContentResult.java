package com.quarinex.common.net.bean;

import com.daldenia.component.network.bean.AppGenericContentBean;

/**
 * A response bean with its payload in content, whose status is code ("0" is success).
 */
public class AppBean4ContentResult<T> extends AppGenericContentBean<T> {

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public String getCode() {
        return code;
    }
}
