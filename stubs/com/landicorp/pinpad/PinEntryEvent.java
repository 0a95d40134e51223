package com.landicorp.pinpad;

/**
 * Stand-in for the Landi pinpad SDK's PIN entry event (vendor SDK, not served), under its minified field names:
 * b what happened (0 a key, 1 done with a PIN block, 3 timed out, 4 cancelled, 5 done without a PIN), c the digits
 * entered, d the key pressed, e the PIN block as text.
 */
public class PinEntryEvent {
    public int b;
    public int c;
    public int d;
    public byte[] e;

    public PinEntryEvent(int type, int digits, int key, byte[] block) {
        this.b = type;
        this.c = digits;
        this.d = key;
        this.e = block;
    }
}
