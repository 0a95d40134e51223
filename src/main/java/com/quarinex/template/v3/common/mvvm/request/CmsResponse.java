/*
 * A response envelope whose success depends only on the code being "0". It never reports an
 * expired login.
 */
package com.quarinex.template.v3.common.mvvm.request;

import com.daldenia.component.network.bean.AppGenericBean;

public class CmsResponse<T> extends AppGenericBean<T> {

    public CmsResponse() {
    }

    @Override
    public boolean isSuccessful() {
        // The constant is compared first, so a null code counts as failure instead of throwing.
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
