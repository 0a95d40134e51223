package com.quarinex.kidpush.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.router.Router;

/**
 * The screen a push notification opens: the message comes as JSON under key_push_content; its jumpUrl (a route or
 * a link) is opened through the router, and without one the app's start screen. Then it closes.
 */
public class KMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra("key_push_content");
        String jumpUrl = null;
        try {
            JSONObject message = TextUtils.isEmpty(content) ? null : JSON.parseObject(content);
            jumpUrl = message == null ? null : message.getString("jumpUrl");
        } catch (Exception ignored) {
            // a message that isn't JSON opens the start screen
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            Router.getInstance().build(jumpUrl).navigation(this);
        } else {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }
}
