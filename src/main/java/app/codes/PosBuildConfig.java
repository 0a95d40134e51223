/*
 * Release build flags: debugging off, a fixed application id and the release build type.
 */
package app.codes;

public final class PosBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.pos";
  public static final String BUILD_TYPE = "release";
}
