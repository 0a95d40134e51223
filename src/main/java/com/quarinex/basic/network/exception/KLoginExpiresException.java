package com.quarinex.basic.network.exception;

/**
 * The session has expired: the user must log in again. An IOException, so that an OkHttp interceptor
 * may throw it and the call fails with it.
 */
public class KLoginExpiresException extends java.io.IOException {

    public KLoginExpiresException() {
        super("login expires");
    }

    public KLoginExpiresException(String message) {
        super(message);
    }
}
