/*
 * Answers the Flutter method platformAppResources with three theme colors, each looked up by
 * resource name in the app package. A color that can't be resolved is sent as null.
 */
package flutter.channel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.flutter.component.NativeMethodHandler;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 平台APP资源
 */
public class ResourcesHandler implements NativeMethodHandler {
    public Context context;

    public ResourcesHandler(Context context) {
        this.context = context;
    }

    public final Object getColor2(String name) {
        try {
            // getIdentifier returns 0 when no color of that name exists; getColor(0) then throws
            // NotFoundException, which the catch turns into a null result.
            int resId = context.getResources().getIdentifier(name, "color", context.getPackageName());
            // The result is a packed ARGB int, boxed to Integer.
            return context.getResources().getColor(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onMethodCall(String method, JSONObject messageData, MethodChannel.Result result) {
        if (TextUtils.equals(method, "platformAppResources")) {
            Map<String, Object> map = new HashMap<>();
            map.put("statusBarStartColor", getColor2("theme_primary_color_start"));
            map.put("statusBarEndColor", getColor2("theme_primary_color_end"));
            map.put("mainAppColor", getColor2("theme_primary_color"));
            result.success(map);
            return true;
        }
        return false;
    }
}
