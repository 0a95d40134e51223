package device.smartpos;

public class ConnectType {
}
