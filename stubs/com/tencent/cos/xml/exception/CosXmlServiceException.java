// Stand-in for the Tencent COS XML server-side error (vendor SDK, not served): the server's answer.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
