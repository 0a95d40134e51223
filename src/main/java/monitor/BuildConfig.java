package monitor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.quarinex.kibana";
  public static final String BUILD_TYPE = "release";
}
