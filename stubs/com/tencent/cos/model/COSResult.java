// Stand-in for a Tencent COS v4 result (vendor SDK, not served): a code (0 for success, the HTTP
// status or -1 otherwise) and a message.
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;

    public COSResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
