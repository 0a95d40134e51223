package com.landicorp.android.eptapi.exception;

/** Stand-in for the terminal vendor SDK class of this name (a device the registry does not serve): only the members the terminal layer calls. */
public class ReloginException extends Exception {
    public ReloginException() {
    }

    public ReloginException(String message) {
        super(message);
    }
}
