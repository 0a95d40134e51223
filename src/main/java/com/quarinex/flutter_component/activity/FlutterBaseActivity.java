/*
 * Hosts a FlutterBoost page in an activity and takes the page route and its parameters from the
 * launching intent's extras. onCreate first adds an engine id and a unique id, computed from the
 * route, to the intent. Only then does the FlutterBoost container start, after which the activity
 * applies the status bar and registers itself with FlutterPluginRegistry; onDestroy unregisters
 * it. Subclasses customise the route lookup, the status bar and post-resume behaviour through
 * overridable hooks, and may handle channel messages and method calls.
 */
package com.quarinex.flutter_component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import app.flutter.component.FlutterMessageHandler;
import app.flutter.component.NativeMethodHandler;
import app.flutter.FlutterPluginRegistry;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import extras.ExtrasUtil;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;
import uniqueid.UniqueIdGenerator;

public abstract class FlutterBaseActivity extends FlutterBoostActivity implements NativeMethodHandler, FlutterMessageHandler {

    //内部获取页面参数和路由，用户无需重写
    @Override
    public final String getUrl() {
        return getContainerUrl();
    }

    //内部获取页面参数和路由，用户无需重写
    @Override
    public Map<String, Object> getUrlParams() {
        return getContainerUrlParams();
    }

    //重写该方法适配自定义容器方法名
    public String getContainerUrl() {
        // The "cmd" extra wins when both keys are present; with no extras or neither key the route
        // is the empty string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("cmd")) {
                return bundle.getString("cmd");
            } else if (bundle.containsKey("UkFXX1BBVEg")) {
                return bundle.getString("UkFXX1BBVEg");
            }
        }
        return "";
    }

    public Map<String, Object> getContainerUrlParams() {
        // Copies every extra, the route key included, into a new map; an intent without extras
        // yields an empty map.
        Map<String, Object> params = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                params.put(key, bundle.get(key));
            }
        }
        return params;
    }

    public void configureStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = super.getIntent();
        // Both extras are written before super.onCreate so the container finds them; the unique id
        // comes from getUrl, which reads this same intent.
        ExtrasUtil.getOrPutExtra(intent, "cached_engine_id", "flutter_boost_default_engine");
        ExtrasUtil.getOrPutExtra(intent, "unique_id", UniqueIdGenerator.generate(getUrl()));
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        configureStatusBar();
        // Pairs with removePluginConfig in onDestroy.
        FlutterPluginRegistry.addPluginConfig(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlutterPluginRegistry.removePluginConfig(this);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        onPostResumeHook();
    }

    /**
     * Empty hook run after each onPostResume; subclasses override it.
     */
    public void onPostResumeHook(){
        //子类重写该方法
    }

    @Override
    public boolean onMessage(String message, JSONObject data, BasicMessageChannel.Reply replyCallback) {
        return false;
    }

    @Override
    public boolean onMethodCall(String method, JSONObject data, MethodChannel.Result result) {
        return false;
    }
}
