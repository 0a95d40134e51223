/*
 * Hosts a FlutterBoost page in a fragment, reads its route and parameters from the fragment
 * arguments, and tracks whether the page is visible to the user. onAttach adds engine, unique-id
 * and attach entries to the arguments before the container attaches. onViewCreated registers the
 * fragment with FlutterPluginRegistry and onDestroyView unregisters it. onHiddenChanged,
 * setUserVisibleHint, onResume and onPause each update visibleToUser and report through
 * onVisibleToUserChanged, which calls the status bar hook only once the view exists.
 */
package com.quarinex.flutter_component.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flutter.component.FlutterMessageHandler;
import app.flutter.component.NativeMethodHandler;
import app.flutter.FlutterPluginRegistry;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import extras.ExtrasUtil;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;
import uniqueid.UniqueIdGenerator;

public abstract class FlutterBaseFragment extends FlutterBoostFragment implements NativeMethodHandler, FlutterMessageHandler {

    /**
     * True while the page counts as on screen; written by every visibility callback below.
     */
    public boolean visibleToUser = false;
    /**
     * Set after registration in onViewCreated and cleared in onDestroyView; gates the status bar
     * hook.
     */
    public boolean viewCreated = false;
    /**
     * Last value passed to onHiddenChanged; false until the first call.
     */
    public boolean fragmentHidden;

    public boolean isFragmentHidden() {
        return fragmentHidden;
    }

    //内部获取页面参数和路由，用户无需重写
    @Override
    public final String getUrl() {
        return getContainerUrl();
    }

    //内部获取页面参数和路由，用户无需重写
    @Override
    public final Map<String, Object> getUrlParams() {
        return getContainerUrlParams();
    }

    //重写该方法适配自定义容器方法名
    public String getContainerUrl() {
        // Same lookup as the activity version but over getArguments: "cmd" first, then the second
        // key, else the empty string.
        Bundle bundle = getArguments();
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
        Map<String, Object> params = new HashMap<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                params.put(key, bundle.get(key));
            }
        }
        return params;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Bundle bundle = getArguments();
        // A fresh bundle is installed when none exists, so the keys below are stored and getUrl
        // reads the same bundle.
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        ExtrasUtil.getOrPutBundle(bundle, "cached_engine_id", "flutter_boost_default_engine");
        ExtrasUtil.getOrPutBundle(bundle, "unique_id", UniqueIdGenerator.generate(getUrl()));
        ExtrasUtil.getOrPutBundle(bundle, "should_attach_engine_to_activity", true);
        try {
            super.onAttach(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // Pairs with addPluginConfig in onViewCreated.
        FlutterPluginRegistry.removePluginConfig(this);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            super.onHiddenChanged(hidden);
            // Recorded only when super.onHiddenChanged returns normally.
            this.fragmentHidden = hidden;
        } catch (Exception e) {
        }
        // Net effect: visibleToUser becomes !hidden; the listener is notified even if the value
        // did not change.
        if (!hidden) {
            if (!visibleToUser) {
                visibleToUser = true;
            }
        } else {
            if (visibleToUser) {
                visibleToUser = false;
            }
        }
        onVisibleToUserChanged(!hidden);
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Pausing marks the page invisible and reports false, provided super.onPause did not
            // throw.
            if (visibleToUser) {
                visibleToUser = false;
            }
            onVisibleToUserChanged(visibleToUser);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment with isHidden() true stays invisible here and the listener receives false, so
        // the status bar hook is not called.
        if (getUserVisibleHint() && !isHidden() && !isFragmentHidden() && !visibleToUser && getActivity() != null) {
            visibleToUser = true;
        }
        onVisibleToUserChanged(visibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FlutterPluginRegistry.addPluginConfig(this);
        viewCreated = true;
    }

    public void onVisibleToUserChanged(boolean isVisibleToUser) {
        // Calls before onViewCreated, such as an early setUserVisibleHint(true), skip the hook
        // because viewCreated is still false.
        if (isVisibleToUser && viewCreated) {
            setTranslucentStatusBar();
        }
    }

    /**
     * Empty hook for subclasses to style the status bar when the page becomes visible.
     */
    public void setTranslucentStatusBar() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!visibleToUser) {
                visibleToUser = true;
            }
        } else {
            if (visibleToUser) {
                visibleToUser = false;
            }
        }
        // Reports the hint itself, which after the branches above equals visibleToUser.
        onVisibleToUserChanged(isVisibleToUser);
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
