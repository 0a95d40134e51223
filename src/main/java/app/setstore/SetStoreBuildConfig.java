/*
 * Fixed build flags for the set-store app: debugging off, release type.
 */
package app.setstore;

public final class SetStoreBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.setstore";
    public static final String BUILD_TYPE = "release";
}
