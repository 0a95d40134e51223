package crypto;

/**
 * The PIN block format the board builds (its code in the PIN call); ANSI X9.8 is ISO 9564 format 0.
 */
public enum PinBlockFormat {
    ANSI_X_9_8((byte) 0);

    private final byte type;

    PinBlockFormat(byte type) {
        this.type = type;
    }

    public byte getModeType() {
        return type;
    }
}
