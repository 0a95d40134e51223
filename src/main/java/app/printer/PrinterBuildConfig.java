/*
 * Fixed build flags for the printer app: debugging off, release type.
 */
package app.printer;

public final class PrinterBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.printer";
    public static final String BUILD_TYPE = "release";
}
