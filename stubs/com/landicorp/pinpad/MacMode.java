package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's MAC mode (vendor SDK, not served): its algorithm, type, padding and extension flag. */
public class MacMode {
    public final byte algorithm;
    public final byte type;
    public final byte padding;
    public final boolean extended;

    public MacMode(byte algorithm, byte type, byte padding, boolean extended) {
        this.algorithm = algorithm;
        this.type = type;
        this.padding = padding;
        this.extended = extended;
    }
}
