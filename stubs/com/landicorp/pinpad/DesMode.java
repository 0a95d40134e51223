package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's cipher mode (vendor SDK, not served): the direction (0 encrypt, 1 decrypt) and the chaining (0 ECB). */
public class DesMode {
    public final byte direction;
    public final byte chaining;

    public DesMode(byte direction, byte chaining) {
        this.direction = direction;
        this.chaining = chaining;
    }
}
