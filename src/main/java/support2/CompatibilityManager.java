/*
 * Decides whether the device model is on the AppConfig whitelist and off the AppConfig blacklist,
 * comparing Build.MODEL without regard to case. The shared instance is created on the first
 * getInstance call through the holder class, and its constructor logs the model. Each check runs
 * its query once and caches the result in a field that starts as UNKNOWN. Later calls are answered
 * from the cache.
 */
package support2;

import android.os.Build;

public class CompatibilityManager {

    public CompatibilityManager() {
        CardBase.utilLogger.i("CompatibleManager", "Build.MODEL:" + Build.MODEL);
    }

    public static CompatibilityManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final CompatibilityManager INSTANCE = new CompatibilityManager();
    }

    public enum CompatibilityResult {
        UNKNOWN, YES, NO
    }

    public CompatibilityResult whitelistResult = CompatibilityResult.UNKNOWN;
    public CompatibilityResult blacklistResult = CompatibilityResult.UNKNOWN;

    public final CompatibilityResult queryWhitelist() {
        for (String comparedModel : AppConfig.whitelistModels) {
            if (comparedModel.equalsIgnoreCase(Build.MODEL)) {
                return CompatibilityResult.YES;
            }
        }
        return CompatibilityResult.NO;
    }

    /**
     * The sense is inverted: YES means the model is absent from the blacklist, so an empty
     * blacklist gives YES.
     */
    public final CompatibilityResult queryBlacklist() {
        for (String comparedModel : AppConfig.blacklistModels) {
            if (comparedModel.equalsIgnoreCase(Build.MODEL)) {
                return CompatibilityResult.NO;
            }
        }
        return CompatibilityResult.YES;
    }

    public boolean isWhitelisted() {
        if (whitelistResult == CompatibilityResult.UNKNOWN) {
            whitelistResult = queryWhitelist();
        }
        return whitelistResult == CompatibilityResult.YES;
    }

    public boolean isNotBlacklisted() {
        if (blacklistResult == CompatibilityResult.UNKNOWN) {
            blacklistResult = queryBlacklist();
        }
        return blacklistResult == CompatibilityResult.YES;
    }

}
