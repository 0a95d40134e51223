/*
 * Compile-time build settings: debugging off, a release build type and the application id.
 */
package app.constants8;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.daldenia.android.flutter";
    public static final String BUILD_TYPE = "release";
}
