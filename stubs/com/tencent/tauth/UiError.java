package com.tencent.tauth;

/*
 * Stand-in for Tencent QQ Connect (open SDK), which the registry does not serve: the members QqChannel
 * calls. It plays a QQ app that is present and takes every share: the share parameters are kept (the
 * last ones) and the listener is told the share completed.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
