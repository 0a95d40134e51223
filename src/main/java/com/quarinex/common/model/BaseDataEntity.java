package com.quarinex.common.model;

import android.text.TextUtils;

/**
 * A response envelope of the app API, as BaseAppEntity; the retailApp-web form of success, code "1000", counts
 * as success too (the home page builds its CMS result with it).
 */
public class BaseDataEntity<T> extends BaseAppEntity<T> {

    @Override
    public boolean isSuccessful() {
        return super.isSuccessful() || TextUtils.equals("1000", getCode());
    }
}
