package device.smartpos;

public class SmartPosSdkManager {
}
