package device;

import android.bluetooth.BluetoothSocket;

/**
 * Stand-in for the LPK130 SDK's holder of its bluetooth connection (the vendor SDK can't be had): the socket the
 * SDK opened, none here (the driver stand-in opens no socket).
 */
public class LpkConnectionHolder {
    static BluetoothSocket socket;
}
