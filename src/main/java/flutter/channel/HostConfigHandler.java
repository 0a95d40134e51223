/*
 * Answers the Flutter method platformAppHost with every host of the current domain environment in
 * one map. Other methods return false, so the call can pass to another handler.
 */
package flutter.channel;

import android.text.TextUtils;

import app.config3.HostEnv;
import app.config4.AppConfig;
import app.flutter.component.NativeMethodHandler;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HostConfigHandler implements NativeMethodHandler {

    @Override
    public boolean onMethodCall(String method, JSONObject messageData, MethodChannel.Result result) {
        if (TextUtils.equals(method, "platformAppHost")) {
            // The environment is read on each call, so a change of environment shows up on the
            // next request; nothing is cached here.
            HostEnv hostEnv = AppConfig.getDomainEnvironment();
            Map<String, Object> map = new HashMap<>();
            // basic and appHost are both filled from hostEnv.appHost, so the two keys always hold
            // the same value.
            map.put("basic", hostEnv.appHost);
            map.put("bHost", hostEnv.bHost);
            map.put("appHost", hostEnv.appHost);
            map.put("bapiHost", hostEnv.bapiHost);
            map.put("cmsHost", hostEnv.cmsHost);
            map.put("cmsCzylHost", hostEnv.cmsCzylHost);
            map.put("ssoHost", hostEnv.ssoHost);
            map.put("track", hostEnv.track);
            map.put("paymix", hostEnv.paymix);
            map.put("materialHost", hostEnv.materialHost);
            map.put("cocHost", hostEnv.cocHost);
            map.put("payHost", hostEnv.payHost);
            map.put("miniappbasic", hostEnv.miniappbasic);
            map.put("mini3rdappbasic", hostEnv.mini3rdappbasic);
            map.put("decorationCmsHost", hostEnv.decorationCmsHost);
            map.put("miniH5Host", hostEnv.miniH5Host);
            map.put("msgBox", hostEnv.msgBox);
            result.success(map);
            return true;
        }
        return false;
    }
}
