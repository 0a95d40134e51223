package crypto;

/**
 * Which key an enciphered key loads into (its code in the key call); no caller names one yet.
 */
public enum EncryptKeyType {
    ;

    private final byte type;

    EncryptKeyType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
