/*
 * Release build flags with their own application id; the constants are inlined wherever they are
 * read.
 */
package app.pandian;

public final class PandianBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quarinex.pandian";
    public static final String BUILD_TYPE = "release";
}
