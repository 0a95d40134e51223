package com.landicorp.pinpad;

/**
 * Stand-in for the Landi pinpad SDK's PIN entry settings (vendor SDK, not served), under its minified field names:
 * a the PIN block format (0 ISO 9564 format 0 under the key, 3 the PIN in clear), b the PIN key, c the account
 * field (8 bytes), d the PIN lengths allowed, e and f flags, g the seconds allowed between keys, h the seconds
 * for the whole entry, i the keypad's options.
 */
public class PinEntryCfg {
    public byte a;
    public KeyHandle b;
    public byte[] c;
    public byte[] d;
    public byte e;
    public int f;
    public int g;
    public int h;
    public int i;

    public PinEntryCfg(byte format, KeyHandle key, byte[] account, byte[] lengths) {
        this.a = format;
        this.b = key;
        this.c = account;
        this.d = lengths;
    }
}
