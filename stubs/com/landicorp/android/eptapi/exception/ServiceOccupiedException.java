package com.landicorp.android.eptapi.exception;

/** Stand-in for the terminal vendor SDK class of this name (a device the registry does not serve): only the members the terminal layer calls. */
public class ServiceOccupiedException extends Exception {
    public ServiceOccupiedException() {
    }

    public ServiceOccupiedException(String message) {
        super(message);
    }
}
