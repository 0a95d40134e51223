/*
 * Compile-time build constants: release build type, debug off, and the application id.
 */
package codes;

public final class BuildInfo {
  public static final boolean IS_DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.scan";
  public static final String BUILD_TYPE = "release";
}
