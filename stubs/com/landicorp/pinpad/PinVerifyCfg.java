package com.landicorp.pinpad;

/**
 * Stand-in for the Landi pinpad SDK's offline PIN check settings (vendor SDK, not served), under its minified field
 * names: a the PIN mode, b the block format, c the card's challenge, d the card's PIN key, e the reply mode.
 */
public class PinVerifyCfg {
    public int a;
    public byte b;
    public byte[] c;
    public PinEncPublicKey d;
    public byte e;

    /** The card's public key for an enciphered offline PIN. */
    public static class PinEncPublicKey {
    }
}
