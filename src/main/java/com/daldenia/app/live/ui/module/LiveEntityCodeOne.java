package com.daldenia.app.live.ui.module;

import android.text.TextUtils;

/**
 * The envelope of the live API calls that answer code "1" for success.
 */
public class LiveEntityCodeOne<T> extends LiveEntity<T> {

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("1", getCode());
    }
}
