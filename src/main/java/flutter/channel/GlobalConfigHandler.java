/*
 * Answers the Flutter method platformAppGlobalConfig with a map of the platform number, app name,
 * app code and an upgrade address built from the current host environment. Any other method name
 * returns false, so another handler can take it.
 */
package flutter.channel;

import android.text.TextUtils;

import app.config3.HostEnv;
import app.config4.AppConfig;
import app.flutter.component.NativeMethodHandler;
import app.login.UserSession;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.ConfigStore;

/**
 * 平台全局配置
 */
public class GlobalConfigHandler implements NativeMethodHandler {

    @Override
    public boolean onMethodCall(String method, JSONObject messageData, MethodChannel.Result result) {
        if (TextUtils.equals(method, "platformAppGlobalConfig")) {
            Map<String, Object> map = new HashMap<>();
            map.put("platformNum", UserSession.getInstance().getPlatformNum());
            map.put("appName", ConfigStore.getString("build_appName"));
            map.put("appCode", AppConfig.getAppCode());
            HostEnv hostEnv = AppConfig.getDomainEnvironment();
            //固定APP升级接口
            map.put("upgradeUrl", hostEnv.appHost + "m/lsgc/common/download");
            result.success(map);
            return true;
        }
        return false;
    }
}
