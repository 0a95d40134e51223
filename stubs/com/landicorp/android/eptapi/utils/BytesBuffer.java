package com.landicorp.android.eptapi.utils;

/** Stand-in for the Landi SDK's byte holder (the terminal vendor SDK is not served): a device call puts its reply bytes here. */
public class BytesBuffer {
    public byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
