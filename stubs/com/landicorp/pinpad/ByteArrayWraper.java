package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's byte array holder (vendor SDK, not served): a device query hands its bytes back in it. */
public class ByteArrayWraper {
    public byte[] value = new byte[0];

    public byte[] getByteArrayValue() {
        return value;
    }

    public int getByteArrayLength() {
        return value.length;
    }
}
