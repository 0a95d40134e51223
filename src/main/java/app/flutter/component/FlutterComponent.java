/*
 * Starts the Flutter bridge and gives native code a way to talk to it. initialize checks the
 * Builder, loads the FlutterManager singleton with handlers and the plugin provider, registers a
 * local broadcast receiver, and then sets up FlutterBoost, so the manager is filled before any
 * engine exists. FlutterBoost hands page pushes to the Builder's NativeRouter, and each resumed
 * activity takes the Builder's title as its task description. Messages to Flutter pass through
 * FlutterManager, whether they come from the static send methods or from local broadcasts.
 */
package app.flutter.component;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.flutter.FlutterPluginProvider;
import app.flutter.FlutterPluginRegistry;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;
import com.idlefish.flutterboost.FlutterBoostUtils;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FlutterComponent {
    /**
     * registerCodeReceiver listens for this action. Because this is a mutable static, any new
     * value must be set before initialize, since the filter keeps the string it was given at
     * registration.
     */
    public static String flutterActionName = "com.daldenia.cn.action.flutter";

    /**
     * Throws a RuntimeException when the builder or any of application, nativeRouter or
     * pluginRegistrant is null. Title and handlers may be left unset.
     */
    public static void initialize(Builder builder) {
        if (builder == null) {
            throw new RuntimeException("FlutterComponentBuilder is null");
        }
        if (builder.application == null) {
            throw new RuntimeException("FlutterComponentBuilder.application is null");
        }
        if (builder.nativeRouter == null) {
            throw new RuntimeException("FlutterComponentBuilder.nativeRouter is null");
        }
        if (builder.pluginRegistrant == null) {
            throw new RuntimeException("FlutterComponentBuilder.pluginRegistrant is null");
        }

        // init adds the default handlers before the builder's own, so the defaults sit first in
        // the list. A builder handler equal to a default one is skipped.
        FlutterManager manager = FlutterManager.getInstance();
        manager.init(builder.application);
        manager.addHandlers(builder.handlers);
        manager.setPluginRegistrant(builder.pluginRegistrant);

        registerCodeReceiver(builder.application);
        setupFlutterBoost(builder.application, builder);
    }

    /**
     * Relays every local broadcast carrying flutterActionName to FlutterManager.invokeMethod, with
     * no result callback. Each call registers a new receiver, so calling this twice forwards every
     * broadcast twice.
     */
    public static void registerCodeReceiver(Application application) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(application);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra("code");
                String json = intent.getStringExtra("data");

                // A broadcast without a code is dropped, because the code is the key of the
                // message sent to Flutter.
                if (TextUtils.isEmpty(code)) {
                    return;
                }

                // If the "data" extra is missing or malformed, data stays null and a parse error
                // is only logged. The code is still sent, without a data field: code "refresh"
                // with data "{bad" sends {"code":"refresh"}.
                JSONObject data = null;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        data = new JSONObject(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                FlutterManager.getInstance().invokeMethod(code, data, null);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(flutterActionName);
        manager.registerReceiver(receiver, filter);
    }


    /**
     * Hooks the task title into activity lifecycles and wraps builder.nativeRouter in a
     * FlutterBoost delegate. It then starts FlutterBoost with onPluginsRegistered as the engine
     * callback.
     */
    public static void setupFlutterBoost(Application application, Builder builder) {

        // 每个页面恢复时，把配置的标题设置到任务栏描述上
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            // Runs later than the resume, through the post below, so it checks isFinishing again
            // at that moment. An activity that is finishing keeps its old task description.
            public static void applyTaskDescription(Activity activity, Builder builder) {
                if (!activity.isFinishing()) {
                    activity.setTaskDescription(new ActivityManager.TaskDescription(builder.title));
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // A null or empty title leaves every task description as it is. Posting to the
                // decor view defers the update until after the current resume callback returns.
                if (!TextUtils.isEmpty(builder.title)) {
                    activity.getWindow().getDecorView().post(() -> applyTaskDescription(activity, builder));
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });

        // FlutterBoost calls this delegate when a page push is requested. Both pushes end in
        // nativeRouter.open, using the activity FlutterBoost reports as current for the context.
        FlutterBoostDelegate platform = new FlutterBoostDelegate() {
            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions info) {
                Bundle bundle = new Bundle();
                // Opaque when info.opaque() is true, otherwise transparent.
                bundle.putString("background_mode", info.opaque()
                        ? FlutterActivityLaunchConfigs.BackgroundMode.opaque.name()
                        : FlutterActivityLaunchConfigs.BackgroundMode.transparent.name());
                // When info.uniqueId() is null, the id falls back to FlutterBoostUtils.createUniqueId
                // applied to info.pageName(), the same value passed as url below.
                bundle.putString("unique_id", info.uniqueId() != null ? info.uniqueId() : FlutterBoostUtils.createUniqueId(info.pageName()));

                // info.arguments() is passed as urlParams and info.requestCode() as requestCode.
                Activity context = FlutterBoost.instance().currentActivity();
                builder.nativeRouter.open(context, info.pageName(), info.arguments(), info.requestCode(), bundle);
            }

            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions info) {
                Activity context = FlutterBoost.instance().currentActivity();
                // Same routing as pushFlutterRoute, but with no extras bundle, so exts is null.
                builder.nativeRouter.open(context, info.pageName(), info.arguments(), info.requestCode(), null);
            }

        };

        // This list stays empty, so FlutterBoost receives a zero-length shell argument array.
        List<String> inits = new ArrayList<>();

        FlutterBoostSetupOptions settings = new FlutterBoostSetupOptions.Builder().shellArgs(inits.toArray(new String[]{})).build();


        FlutterBoost.instance()
                .setup(application, platform, engine -> onPluginsRegistered(engine), settings);
    }

    /**
     * Registers plugins on the engine that FlutterBoost passes in, through FlutterPluginRegistry,
     * and logs first under the flutter_boost tag.
     */
    public static void onPluginsRegistered(FlutterEngine engine) {
        Log.i("flutter_boost", "FlutterManager.onPluginsRegistered");
        FlutterPluginRegistry.registerPlugins(engine);
    }

    /**
     * The call is dropped, and result is never called, while the code is empty or FlutterManager
     * has no method channel.
     */
    public static void sendMethodMessage(String code, JSONObject data, MethodChannel.Result result) {
        FlutterManager.getInstance().invokeMethod(code, data, result);
    }

    /**
     * Uses the same JSON envelope as sendMethodMessage, but Flutter receives it as a plain message
     * on the basic channel instead of a method call.
     */
    public static void sendBasicMessage(String code, JSONObject data, BasicMessageChannel.Reply<Object> reply) {
        FlutterManager.getInstance().sendMessage(code, data, reply);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Stays null until a handler is added. FlutterManager.addHandlers accepts null, so
         * initialize can pass it unchanged.
         */
        public List<FlutterHandler> handlers;
        public boolean enabled;
        public String title;//任务栏描述中显示的标题
        public Application application;
        public NativeRouter nativeRouter;
        public FlutterPluginProvider pluginRegistrant;

        public Builder addHandler(FlutterHandler handler) {
            if (handlers == null) {
                handlers = new ArrayList<>();
            }

            handlers.add(handler);

            return this;
        }

        /**
         * A null or empty list is ignored. Otherwise every entry is appended, duplicates included,
         * because only FlutterManager.addHandler removes duplicates.
         */
        public Builder addHandlers(List<FlutterHandler> handlers) {
            if (handlers == null || handlers.isEmpty()) {
                return this;
            }

            if (this.handlers == null) {
                this.handlers = new ArrayList<>();
            }

            this.handlers.addAll(handlers);

            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setNativeRouter(NativeRouter nativeRouter) {
            this.nativeRouter = nativeRouter;
            return this;
        }

        public Builder setPluginRegistrant(FlutterPluginProvider provider) {
            this.pluginRegistrant = provider;
            return this;
        }
    }

    /**
     * url is the page name and urlParams are its arguments. exts is null for native pushes, and
     * for Flutter pushes it is a bundle holding background_mode and unique_id.
     */
    public interface NativeRouter {
        void open(Context context, String url, Map<String, Object> urlParams, int requestCode, Bundle exts);
    }
}
