/*
 * Compile-time build flags: debug off, release build type, and the application id.
 */
package app.constants;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String applicationId = "com.example.pushapp";
    public static final String buildType = "release";
}
