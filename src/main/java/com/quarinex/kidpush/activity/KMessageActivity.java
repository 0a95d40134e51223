package com.quarinex.kidpush.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import push.PushLauncher;

/**
 * Opened by a tap on a push notification (key_push_content holds the push as JSON): hands the push on to the app
 * (PushLauncher) and closes.
 */
public class KMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra("key_push_content");
        JSONObject json = content == null ? null : JSON.parseObject(content);
        PushLauncher.launchFromPush(this, content, json == null ? 0 : json.getIntValue("channel"));
    }
}
