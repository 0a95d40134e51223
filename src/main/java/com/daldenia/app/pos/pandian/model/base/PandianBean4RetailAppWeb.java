/*
 * Generic response bean that counts as successful only when its code equals the string 1000
 * exactly.
 */
package com.daldenia.app.pos.pandian.model.base;

import android.text.TextUtils;

import com.daldenia.component.network.bean.AppGenericBean;

public class PandianBean4RetailAppWeb<T> extends AppGenericBean<T> {
    @Override
    public boolean isSuccessful() {
        // TextUtils.equals returns false for a null code.
        return TextUtils.equals("1000", getCode());
    }

    @Override
    public String getCode() {
        return code;
    }


}
