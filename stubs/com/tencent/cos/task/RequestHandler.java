// Stand-in for the Tencent COS v4 request handler of a task (vendor SDK, not served).
package com.tencent.cos.task;

import com.tencent.cos.model.COSRequest;

public class RequestHandler {
    public final COSRequest cosRequest;

    public RequestHandler(COSRequest cosRequest) {
        this.cosRequest = cosRequest;
    }

    public COSRequest getCosRequest() {
        return cosRequest;
    }
}
