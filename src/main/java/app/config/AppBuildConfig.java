/*
 * Compile-time build flags: debugging off, release build type, and the application id.
 */
package app.config;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app.supplychain";
  public static final String BUILD_TYPE = "release";
}
