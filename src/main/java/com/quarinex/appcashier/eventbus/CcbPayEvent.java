package com.quarinex.appcashier.eventbus;

/**
 * The result of a CCB bank payment: 0 paid, 2 failed or cancelled.
 */
public class CcbPayEvent {

    private final int code;

    public CcbPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
