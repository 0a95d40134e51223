/*
 * Answers platformAppUserInfo with the current login info, serialized by fastjson as a JSON string
 * rather than a map. Other methods return false.
 */
package flutter.channel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.flutter.component.NativeMethodHandler;
import app.login.UserSession;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public class UserInfoHandler implements NativeMethodHandler {

    @Override
    public boolean onMethodCall(String method, JSONObject messageData, MethodChannel.Result result) {
        if (TextUtils.equals(method, "platformAppUserInfo")) {
            // A null login model serializes to the text null.
            result.success(JSON.toJSONString(UserSession.getInstance().getLsLoginInfoModel()));
            return true;
        }
        return false;
    }
}
