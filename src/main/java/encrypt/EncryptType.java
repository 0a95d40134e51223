package encrypt;

/**
 * How the board enciphers track data (its code in the track call); UNION_ENCRYPT is UnionPay's track encryption.
 */
public enum EncryptType {
    UNION_ENCRYPT((byte) 0);

    private final byte type;

    EncryptType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
