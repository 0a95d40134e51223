package crypto;

/**
 * How the board computes a MAC (its code in the MAC call); no caller names one yet.
 */
public enum MacType {
    ;

    private final byte type;

    MacType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
