/*
 * Build constants that javac inlines into callers, so changing them means recompiling those
 * callers.
 */
package constants3;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.example.decoration";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
