/*
 * Fixed build constants for the Flutter component: package name, release build type and debugging
 * switched off.
 */
package app.flutter.component;

/**
 * flutter 组件的构建常量
 */
final public class FlutterBuildConfig {
    public static final String packageName = "com.quarinex.flutter_component";
    public static final boolean debug = false;
    public static final String buildType = "release";
}
