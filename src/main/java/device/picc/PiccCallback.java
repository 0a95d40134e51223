package device.picc;

public class PiccCallback {
}
