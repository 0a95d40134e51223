/* Stand-in for the Flutter engine's embedding API (the Flutter engine can't be had): channels hand calls to the handlers set on them through the BinaryMessenger, in-process. */
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

/** An engine with no Dart: its messenger keeps the channel handlers, and added plugins are attached to it. */
public class FlutterEngine {
    private final Context context;
    private final Map<String, BinaryMessenger.Handler> handlers = new HashMap<>();
    private final BinaryMessenger messenger = new BinaryMessenger() {
        @Override
        public void setHandler(String channel, Handler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }

        @Override
        public Object send(String channel, Object message) {
            Handler handler = handlers.get(channel);
            return handler == null ? null : handler.onMessage(message);
        }
    };
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public class Plugins {
        private final Map<Class<?>, FlutterPlugin> added = new HashMap<>();

        public void add(FlutterPlugin plugin) {
            added.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        }

        public boolean has(Class<? extends FlutterPlugin> type) {
            return added.containsKey(type);
        }
    }
}
