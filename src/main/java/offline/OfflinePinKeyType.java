package offline;

/**
 * The key of an offline PIN (its code in the offline PIN calls); no caller names one yet.
 */
public enum OfflinePinKeyType {
    ;

    private final byte type;

    OfflinePinKeyType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
