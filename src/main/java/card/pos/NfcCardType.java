/*
 * Contactless card kinds, each carrying a one-byte code returned by getType.
 */
package card.pos;

public enum NfcCardType {

    HEC((byte) 0x01),
    MOBILE_Pay((byte) 0x07);

    private byte type;

    NfcCardType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
