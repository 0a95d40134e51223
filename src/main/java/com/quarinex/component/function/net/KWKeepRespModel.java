package com.quarinex.component.function.net;

import okhttp3.ResponseBody;

/**
 * A response kept as it came: the converter stores the raw body, and the caller reads and closes it.
 */
public class KWKeepRespModel {

    private ResponseBody body;

    public ResponseBody getBody() {
        return body;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }
}
