package app.helper;

import android.content.Context;
import android.util.Log;

/**
 * The deep-link server's helper: its log, and its settings (the device brands and models, comma-separated, on which a
 * link may open only this app, the start type for each brand, "1" bringing the app's task to the front) with the
 * last link it handled. The settings start empty: no device is listed.
 */
public class DeepLinkHelper {

    private static Config config;

    public static void log(String message) {
        Log.d("DeepLink", String.valueOf(message));
    }

    public static synchronized Config getConfig(Context context) {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public static class Config {
        private final String deviceBrand = "";
        private final String deviceModel = "";
        private final String startType = "";
        private String httpServerUriScheme;

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getStartType() {
            return startType;
        }

        public void setHttpServerUriScheme(String httpServerUriScheme) {
            this.httpServerUriScheme = httpServerUriScheme;
        }
    }
}
