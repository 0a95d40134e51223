package com.landicorp.pinpad;

/**
 * Stand-in for the Landi pinpad SDK's key settings (vendor SDK, not served), under its minified field names: a the
 * key's use code, b its algorithm ('T' triple DES, 'D' DES, 'A' AES, 'M' SM4), c its use letter, d and e flags.
 */
public class KeyCfg {
    public byte a;
    public char b;
    public char c;
    public byte d;
    public char e;
}
