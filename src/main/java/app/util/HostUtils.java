package app.util;

import android.text.TextUtils;

import config.ConfigStore;

/**
 * Hosts that the H5 redirect leaves alone: those outside the app's own domain (settings key
 * build_host). With no domain set, no host is excluded.
 */
public class HostUtils {

    public static boolean isExcludedHost(String host) {
        String domain = ConfigStore.getString("build_host");
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(host)) {
            return false;
        }
        return !(host.equals(domain) || host.endsWith("." + domain));
    }
}
