/*
 * Generic wrapper for one activity payload of type T, which can be read through the public field
 * or through the accessors.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class MarkerActivityResponse<T> implements JsParam {

    public T activity;

    public T getActivity() {
        return activity;
    }

    public void setActivity(T activity) {
        this.activity = activity;
    }

}
