package device.smartpos;

public class PosManager {
}
