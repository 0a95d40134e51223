/*
 * Response wrapper that judges success by the code field being "0", and never reports an expired
 * login.
 */
package com.quarinex.common.net.bean;

import com.daldenia.component.network.bean.AppGenericBean;

public class AppBean4Cms<T> extends AppGenericBean<T> {

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public boolean isExpireLogin() {
        return false;
    }

}
