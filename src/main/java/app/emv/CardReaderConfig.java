package app.emv;

/**
 * Which reader a card request goes to: the protocol, the card type and, when set, the device name.
 */
public class CardReaderConfig {
    public int protocol;
    public int cardType;
    public String deviceName;

    public CardReaderConfig(int protocol, int cardType, String deviceName) {
        this.protocol = protocol;
        this.cardType = cardType;
        this.deviceName = deviceName;
    }

    public int getProtocol() {
        return protocol;
    }

    public int getCardType() {
        return cardType;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
