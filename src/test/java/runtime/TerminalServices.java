package runtime;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.Map;

/** The terminal's service manager for tests: the system services a test puts here are found by name. */
@Implements(ServiceManager.class)
public class TerminalServices extends ShadowServiceManager {
    public static final Map<String, IBinder> services = new HashMap<>();

    @Implementation
    protected static IBinder getService(String name) {
        IBinder binder = services.get(name);
        return binder != null ? binder : ShadowServiceManager.getService(name);
    }
}
