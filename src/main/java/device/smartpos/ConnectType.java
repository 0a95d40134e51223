package device.smartpos;

/**
 * How the app reaches the smart POS board; over Bluetooth its card events come through bluetooth.BluetoothManager.
 */
public enum ConnectType {
    BLUETOOTH
}
