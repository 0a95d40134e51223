package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * Device objects kept per client package; a package's entry goes when its controller is released.
 */
public class DeviceCache {
    public static final Map<String, Object> instances = new HashMap<>();

    public static void remove(String packageName) {
        synchronized (instances) {
            instances.remove(packageName);
        }
    }
}
