package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's int holder (the vendor SDK is not served): a device query hands its value back in it. */
public class IntWraper {
    public int value;

    public int getIntValue() {
        return value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }
}
