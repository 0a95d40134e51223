/*
 * Response wrapper that judges every result by errCode: "0" means success, and isVaildCode checks
 * for "9".
 */
package com.quarinex.common.net.bean;

import android.text.TextUtils;

import com.daldenia.component.network.bean.AppGenericBean;

public class AppBean4BApi<T> extends AppGenericBean<T> {

    @Override
    public boolean isSuccessful() {
        return "0".equals(errCode);
    }

    public boolean isVaildCode() {
        // TextUtils.equals returns false when errCode is null.
        return TextUtils.equals("9", errCode);
    }

    @Override
    public String getCode() {
        return errCode;
    }
}
