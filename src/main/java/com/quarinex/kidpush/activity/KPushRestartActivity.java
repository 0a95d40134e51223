package com.quarinex.kidpush.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import message.PushResponseParser;
import push.PushLauncher;

/**
 * The command "KPushRestartActivity" that the app is restarted with when a push was tapped while it was not
 * running (PushLauncher): push_message and push_channel come with the command; the push is handed on once the app
 * is up.
 */
public class KPushRestartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("push_message");
        String channel = getIntent().getStringExtra("push_channel");
        Uri data = getIntent().getData();
        if (message == null && data != null) {
            message = data.getQueryParameter("push_message");
            channel = data.getQueryParameter("push_channel");
        }
        if (message != null) {
            try {
                PushLauncher.dispatchPushResponse(PushResponseParser.parse(message, channel == null ? 0 : Integer.parseInt(channel)));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
