package interceptors;

import config.ConfigStore;

/**
 * Reads of the settings store (ConfigStore) under the names that the network, host and start-up
 * code use: the build_*, third_* and domain_* values, or "" where none is set.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getBuildValue(String key) {
        return ConfigStore.getString(key);
    }

    public static String getValue(String key) {
        return ConfigStore.getString(key);
    }

    public static String getString(String key) {
        return ConfigStore.getString(key);
    }

    public static String getConfig(String key) {
        return ConfigStore.getString(key);
    }

    public static String get(String key) {
        return ConfigStore.getString(key);
    }
}
