package bluetooth;

public class BluetoothManager {
}
