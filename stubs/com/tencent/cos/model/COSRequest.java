// Stand-in for a Tencent COS v4 request (vendor SDK, not served): each request gets its own id.
package com.tencent.cos.model;

import java.util.concurrent.atomic.AtomicInteger;

public class COSRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    public final int requestId = NEXT_ID.getAndIncrement();

    public int getRequestId() {
        return requestId;
    }
}
