/*
 * Release build flags, as compile-time constants inlined into the code that reads them.
 */
package app.main;

public final class MainBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quarinex.main";
    public static final String BUILD_TYPE = "release";
}
