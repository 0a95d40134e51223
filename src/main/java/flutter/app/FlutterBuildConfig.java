/*
 * Fixed release settings for the Flutter module: debugging off and its own application id.
 */
package flutter.app;

public final class FlutterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app.flutter";
  public static final String BUILD_TYPE = "release";
}
