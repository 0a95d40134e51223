package device.smartpos;

/**
 * The smart POS SDK's connection: how the app reaches the board, set by whoever connects it (none until then).
 */
public class SmartPosSdkManager {
    public static ConnectType connectType;

    public static ConnectType getConnectType() {
        return connectType;
    }
}
