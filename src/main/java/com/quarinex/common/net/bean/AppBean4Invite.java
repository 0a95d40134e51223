package com.quarinex.common.net.bean;

import com.daldenia.component.network.bean.AppGenericBean;

/**
 * A response bean whose status is errCode ("0" is success).
 */
public class AppBean4Invite<T> extends AppGenericBean<T> {

    @Override
    public boolean isSuccessful() {
        return "0".equals(errCode);
    }

    @Override
    public String getCode() {
        return errCode;
    }
}
