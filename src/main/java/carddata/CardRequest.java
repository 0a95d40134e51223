package carddata;

/**
 * The card types a search or an EMV run asks the board for (its code in the card calls); no caller names one yet.
 */
public enum CardRequest {
    ;

    private final byte type;

    CardRequest(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
