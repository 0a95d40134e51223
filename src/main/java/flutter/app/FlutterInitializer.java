/*
 * Configures the Flutter component at startup through a builder. The builder gets the application,
 * an enable flag tied to debug mode, the app name, five built-in channel handlers plus any
 * supplied by the caller, a plugin provider and a native router. The provider hands the network
 * plugin to the component and, given an engine, registers generated plugins and the bridge plugin
 * on it. The router turns a URL and parameters coming from Flutter into a native Router
 * navigation. init and initLegacy both reach initWithPlugins with no extra handlers.
 */
package flutter.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import flutter.channel.GlobalConfigHandler;
import flutter.channel.HostConfigHandler;
import flutter.channel.ResourcesHandler;
import flutter.channel.ToastHandler;
import flutter.channel.UserInfoHandler;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.daldenia.app.flutter.plugin.network.FlutterNetworkPlugin;

import app.flutter.component.FlutterBridgePlugin;
import app.flutter.component.FlutterComponent;
import app.flutter.component.FlutterHandler;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.flutter.BasePlugin;
import app.flutter.FlutterPluginProvider;

import interceptors.AppConfig;

/**
 * 注释: Flutter 初始化入口
 **/
public class FlutterInitializer {

    /**
     * @param handlers 自定义Channel扩展
     */
    public static void initWithPlugins(
            Application app,
            List<FlutterHandler> handlers) {
        // The enabled flag follows UVBaseApplication's debug state. The built-in handlers are
        // added before the caller's list, so they come first in the builder's order.
        FlutterComponent.initialize(FlutterComponent.builder()
                .setApplication(app)
                .setEnabled(UVBaseApplication.Companion.isDebug())
                .setTitle(AppConfig.getString("build_appName"))
                .addHandler(new UserInfoHandler())
                .addHandler(new HostConfigHandler())
                .addHandler(new GlobalConfigHandler())
                .addHandler(new ResourcesHandler(app))
                .addHandler(new ToastHandler(app))
                .addHandlers(handlers)
                .setPluginRegistrant(new FlutterPluginProvider() {

                    @NotNull
                    @Override
                    public List<BasePlugin<?>> getPlugins() {
                        // A new list is built on each call and holds only the network plugin.
                        List<BasePlugin<?>> plugins = new ArrayList<>();
                        // 内部直接注入Flutter
                        plugins.add(new FlutterNetworkPlugin());
                        return plugins;
                    }

                    // Registers every generated plugin and the app's channel bridge on the engine it is given.
                    @Override
                    public void configureEngine(@NonNull FlutterEngine flutterEngine) {
                        //全局自动注册FLutter插件
                        GeneratedPluginRegistrant.registerWith(flutterEngine);
                        flutterEngine.getPlugins().add(new FlutterBridgePlugin());
                    }
                })
                .setNativeRouter(new FlutterComponent.NativeRouter() {

                    @Override
                    public void open(Context context, String url, Map<String, Object> params, int requestCode, Bundle bundle) {
                        // Bundle entries are copied first and params after, so a params key that
                        // also exists in the bundle overwrites it. Null values are skipped and all
                        // other values are stored as strings, so an Integer 3 arrives as "3".
                        Postcard postcard = Router.getInstance().build(url);
                        Bundle extras = postcard.getExtras();
                        if (bundle != null) {
                            extras.putAll(bundle);
                        }
                        if (params != null && !params.isEmpty()) {
                            for (Map.Entry<String, Object> item : params.entrySet()) {
                                if (item.getValue() != null) {
                                    extras.putString(item.getKey(), item.getValue().toString());
                                }
                            }
                        }
                        // Only an Activity can receive a result, so requestCode is passed just in
                        // that case; other contexts navigate without one.
                        if (context instanceof Activity) {
                            postcard.navigation((Activity) context, requestCode);
                        } else {
                            postcard.navigation(context);
                        }
                    }
                })
        );
    }

    public static void init(Application app) {
        initWithPlugins(app, null);
    }

    /**
     * Kept only as an alias: it does exactly what init does.
     */
    @Deprecated
    public static void initLegacy(Application app) {
        initWithPlugins(app, null);
    }
}
