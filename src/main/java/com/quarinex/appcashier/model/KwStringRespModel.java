package com.quarinex.appcashier.model;

import params.JsParam;

/**
 * The short id a share scene was turned into (code 0 when it was).
 */
public class KwStringRespModel implements JsParam {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /** The id. */
    public static class Data implements JsParam {

        private String id;

        public String getId() {
            return id;
        }
    }
}
