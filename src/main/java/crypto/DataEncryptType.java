package crypto;

/**
 * How the board enciphers data (its code in the data call); no caller names one yet.
 */
public enum DataEncryptType {
    ;

    private final byte type;

    DataEncryptType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
