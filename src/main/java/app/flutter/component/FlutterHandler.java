package app.flutter.component;

/**
 * A handler of the Flutter bridge's calls, registered with FlutterManager; its sub-types
 * (NativeMethodHandler, FlutterMessageHandler, PlatformImageHandler) say which calls it takes.
 */
public interface FlutterHandler {
}
