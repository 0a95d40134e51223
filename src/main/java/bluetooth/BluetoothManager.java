package bluetooth;

import card.pos.CardEventListener;

/**
 * The Bluetooth link to the smart POS board; the board's card events go to the one listener kept here.
 */
public class BluetoothManager {
    public static CardEventListener cardEventListener;
    private static BluetoothManager instance;

    public static synchronized BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
        }
        return instance;
    }
}
