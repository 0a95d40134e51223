package runtime;

/**
 * A system property of the terminal (such as the master control's service name), or the default.
 */
public class SystemPropertyUtils {

    public static String get(String key, String def) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
