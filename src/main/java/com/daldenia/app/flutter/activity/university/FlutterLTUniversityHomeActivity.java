/*
 * Handles method calls coming from the Flutter side of this page. It reads an optional "clickParm"
 * string from the call arguments and sends each of five click-report method names to its matching
 * click method, returning true to mark the call as handled. Any other method name is passed on to
 * AppFlutterActivity.
 */
package com.daldenia.app.flutter.activity.university;

import android.text.TextUtils;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import io.flutter.plugin.common.MethodChannel;

import router.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * flutter 大学习首页 Activity
 */
@Route(path = "flutteruniversitypage")
public class FlutterLTUniversityHomeActivity extends AppFlutterActivity {


    @Override
    public boolean onMethodCall(String method, JSONObject call, MethodChannel.Result result) {
        // Starts as an empty string so the click methods get a non-null value when the key is
        // absent or reading it fails.
        String clickParm = "";
        try {
            // The has() check keeps getString from throwing for a missing key.
            if (call.has("clickParm")) {
                clickParm = call.getString("clickParm");
            }
        } catch (JSONException e) {
            // A JSONException is only printed; clickParm stays empty and dispatch still goes
            // ahead.
            e.printStackTrace();
        }
        // TextUtils.equals compares by content and accepts null, so a null method name matches
        // none of these names and falls through.
        if (TextUtils.equals("university_home_click_userinfo_report", method)) {
            // 点击了用户头像 上报
            clickHeadPic(clickParm);
            return true;
        } else if (TextUtils.equals("university_home_click_banner_report", method)) {
            // 点击了banner 上报
            clickBanner(clickParm);
            return true;
        } else if (TextUtils.equals("university_home_click_notice_report", method)) {
            // 点击了滚动公告 上报
            clickNotice(clickParm);
            return true;
        } else if (TextUtils.equals("university_home_click_channel_report", method)) {
            // 点击了频道区域 上报
            clickChannel(clickParm);
            return true;
        } else if (TextUtils.equals("university_home_click_more_report", method)) {
            //点击了 展示全部功能入口
            clickMore(clickParm);
            return true;
        }
        // Names not listed above are left to AppFlutterActivity, and its return value tells the
        // caller whether the call was handled there.
        return super.onMethodCall(method, call, result);
    }

    /**
     * 点击了用户头像 上报
     */
    public void clickHeadPic(String clickParm) {
    }

    /**
     * 点击了banner 上报
     */
    public void clickBanner(String clickParm) {
    }

    /**
     * 点击了滚动公告 上报
     */
    public void clickNotice(String clickParm) {
    }

    /**
     * 点击了频道区域 上报
     */
    public void clickChannel(String clickParm) {
    }

    /**
     * 点击了 展示全部功能入口
     */
    public void clickMore(String clickParm) {
    }

}
