/*
 * Registers plugins on a Flutter engine from the plugin provider held by FlutterManager, and
 * passes handler add and remove requests on to that manager.
 */
package app.flutter;

import app.flutter.component.FlutterHandler;
import app.flutter.component.FlutterManager;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;

public class FlutterPluginRegistry {

    public static void registerPlugins(FlutterEngine engine) {
        FlutterPluginProvider pluginProvider = FlutterManager.getInstance().getPluginRegistrant();
        // With no provider registered, the engine gets neither configuration nor plugins.
        if (pluginProvider != null) {
            // The engine is configured before any plugin is added, and this happens even when the
            // plugin list turns out null or empty.
            pluginProvider.configureEngine(engine);
            List<BasePlugin<?>> plugins = pluginProvider.getPlugins();
            if (plugins == null || plugins.isEmpty()) return;
            for (BasePlugin plugin : plugins) engine.getPlugins().add(plugin);
        }
    }

    public static void addPluginConfig(FlutterHandler pluginConfig) {
        FlutterManager.getInstance().addHandler(pluginConfig);
    }

    public static void removePluginConfig(FlutterHandler pluginConfig) {
        FlutterManager.getInstance().removeHandler(pluginConfig);
    }
}
