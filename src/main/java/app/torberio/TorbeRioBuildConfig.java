/*
 * Build constants; since DEBUG is constant false, javac compiles out blocks guarded by if (DEBUG).
 */
package app.torberio;

public final class TorbeRioBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.torberio";
    public static final String BUILD_TYPE = "release";
}
