/* Stand-in for the Flutter engine's embedding API (the Flutter engine can't be had): channels hand calls to the handlers set on them through the BinaryMessenger, in-process. */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** The Flutter tool generates this from the Dart side's plugins; with no Dart side there are none. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine engine) {
    }
}
