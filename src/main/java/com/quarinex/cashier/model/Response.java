package com.quarinex.cashier.model;

import params.JsParam;

/**
 * An order's pay state: data.status 1 unpaid, 2 paid, 3 finished or cancelled.
 */
public class Response implements JsParam {

    private boolean success;
    public Data data;

    public boolean isSuccess() {
        return success;
    }

    /** The state. */
    public static class Data implements JsParam {

        public int status;
    }
}
