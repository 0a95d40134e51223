package runtime;

import android.os.IBinder;

/**
 * The master control's binder, looked up by name in the system's service manager.
 */
public class AppInfoUtils {

    public static IBinder getService(String name) throws Exception {
        return (IBinder) Class.forName("android.os.ServiceManager")
                .getMethod("getService", String.class).invoke(null, name);
    }
}
