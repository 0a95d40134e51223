package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's pinpad settings (vendor SDK, not served): a and b the supervisor password switches. */
public class PinpadCfg {
    public boolean a;
    public boolean b;

    public PinpadCfg() {
    }

    public PinpadCfg(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
