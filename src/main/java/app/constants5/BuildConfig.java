package app.constants5;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.cms4.activity";
  public static final String BUILD_TYPE = "release";
}
