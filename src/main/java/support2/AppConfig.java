package support2;

/**
 * The device models the streaming support code knows: those known to work (whitelist) and those known not to
 * (blacklist), matched against Build.MODEL. None are listed.
 */
public class AppConfig {
    public static String[] whitelistModels = {};
    public static String[] blacklistModels = {};
}
