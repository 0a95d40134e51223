/*
 * Unchecked exception built on IllegalArgumentException that can carry an integer error type.
 * isNetError reports whether that type is one of the two NetErrorTypes constants. Only the
 * two-argument (message, type) constructor and the setter assign the type; every other constructor
 * leaves it at 0.
 */
package com.quarinex.component.function.net;

/**
 * 公共模块的异常类
 */
public class KidException extends IllegalArgumentException {

    private int errorType;

    public KidException() {
        super();
    }

    public KidException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public KidException(String detailMessage) {
        super(detailMessage);
    }

    public KidException(Throwable throwable) {
        super(throwable);
    }

    /**
     * The only constructor that sets errorType; the others keep 0, which isNetError treats as not
     * a network error.
     */
    public KidException(String message, int errorType) {
        super(message);
        this.errorType = errorType;
    }


    /**
     * 网络错误类型
     */
    public static interface NetErrorTypes {
        int NET_ERROR_TYPE_ONE = 1;
        int NET_ERROR_TYPE_TWO = 2;


    }

    /**
     * 是否为网络错误
     */
    public boolean isNetError(){
        // True only for 1 or 2; 0, negative or any other value gives false, so new error types
        // need adding here to count.
        return errorType == NetErrorTypes.NET_ERROR_TYPE_ONE || errorType == NetErrorTypes.NET_ERROR_TYPE_TWO;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
