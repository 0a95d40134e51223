/*
 * Flutter activity at route "flutterrecordpage". On one channel it replies to Flutter messages
 * with the logged-in user's member id, platform number and name, serialized as JSON. It sends two
 * record method names to handler methods and passes any other method to the base activity.
 */
package com.daldenia.app.flutter.activity.material;

import android.text.TextUtils;

import app.common.GsonUtils;
import app.login.UserSession;

import com.quarinex.flutter_component.activity.FlutterBaseActivity;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import router.Route;

import org.json.JSONObject;

@Route(path = "flutterrecordpage")
public class FlutterMaterialRecordActivity extends FlutterBaseActivity {
    public static final String FLUTTER_RECORD_QUERY_USER_INFO = "material_record_query_user_info_report";

    @Override
    public boolean onMessage(String channel, JSONObject msg, BasicMessageChannel.Reply reply) {
        // Messages on any other channel return false, and they are not passed to the base class's
        // onMessage.
        if(TextUtils.equals(FLUTTER_RECORD_QUERY_USER_INFO,channel)){
            // The map from buildUserInfo is turned into a JSON string by GsonUtils before the
            // reply is sent.
            reply.reply(GsonUtils.toJson2(buildUserInfo()));
            return true;
        }
        return false;
    }

    public final Map<String, Object> buildUserInfo() {
        // Reads the current session each time it is called, so the reply reflects whoever is
        // logged in at that moment.
        Map<String, Object> map = new HashMap<>(16);
        map.put("member_id", UserSession.getInstance().getLsLoginInfoModel().getcUid());
        map.put("platformId", UserSession.getInstance().getPlatformNum());
        map.put("memberName", UserSession.getInstance().getLsLoginInfoModel().getName());
        return map;
    }

    @Override
    public boolean onMethodCall(String method, JSONObject jsonObject, MethodChannel.Result result) {
        // Each matched method returns true after calling its handler. Names that do not match fall
        // through to the base activity.
        if(TextUtils.equals("material_record_del_report",method)){
            deleteMaterial();
            return true;
        }else if(TextUtils.equals("material_record_click_item_report",method)){
            //点击记录
            clickMaterialItem();
            return true;
        }
        return super.onMethodCall(method, jsonObject, result);
    }

    public void deleteMaterial() {

    }

    public void clickMaterialItem() {

    }
}
