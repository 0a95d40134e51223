/*
 * Fixed build constants: debugging off, a library package name and the release build type.
 */
package config2;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.quarinex.component";
  public static final String BUILD_TYPE = "release";
}
