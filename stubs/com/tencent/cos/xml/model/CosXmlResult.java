// Stand-in for a Tencent COS XML result (vendor SDK, not served): the HTTP status and the object's address.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
