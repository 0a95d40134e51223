package com.fentavel.base;

/**
 * Stand-in for the smart POS board's native interface (a device the registry cannot serve): the
 * fingerprint sensor's open, close, send and receive. With no board attached every call answers
 * -1, the driver's "device error"; a board's driver overrides them.
 */
public class SmartPosJni {

    public int sdkFingerOpen() {
        return -1;
    }

    public int sdkFingerClose() {
        return -1;
    }

    public int sdkFingerSend(byte[] data, int length) {
        return -1;
    }

    public int sdkFingerRecv(byte[] buffer, int length, int timeoutMillis) {
        return -1;
    }
}
