// Stand-in for the Tencent COS v4 upload result (vendor SDK, not served): the code and message, and
// the address the object can be read back from (source_url).
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String source_url;

    public PutObjectResult(int code, String msg, String sourceUrl) {
        super(code, msg);
        this.source_url = sourceUrl;
    }
}
