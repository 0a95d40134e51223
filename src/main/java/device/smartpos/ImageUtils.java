package device.smartpos;

public class ImageUtils {
}
