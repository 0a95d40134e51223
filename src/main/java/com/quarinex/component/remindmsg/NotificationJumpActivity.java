/*
 * Handles a tap on a message notification by reading the PushMessage passed under KEY_MSG_OBJECT,
 * letting its handlers react, then routing to its jump URL tagged with k_source=notification. If
 * other activities already sit below this one in its task, the URL is opened through the router
 * directly. Otherwise the app's launch intent is started with the URL in an extra, so the app
 * starts from its entry point. The activity finishes itself on every path through onCreate.
 */
package com.quarinex.component.remindmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.base.KidBaseActivity;

import app.net.KidInternal;

import app.common2.UrlUtils;

import java.io.Serializable;

import handler.MsgHandler;

import notify.MsgNotifyConfig;

import push3.PushMessage;

import route2.WebParams;

/**
 * 通知栏跳转入口
 */
public class NotificationJumpActivity extends KidBaseActivity {

    public static final String KEY_SOURCE = "k_source";
    public static final String KEY_SOURCE_NOTIFICATION = "notification";

    public static final String KEY_MSG_OBJECT = "msg_object";

    /**
     * Returns true when this activity is not the root of its task, meaning activities of the app
     * already exist beneath it.
     */
    public static boolean isNotTaskRoot(Activity context, Class currentCls) {
        // 不是任务栈的根，说明应用已在运行
        return !context.isTaskRoot();
    }

    /**
     * Nothing is dispatched when the message has no handler. When handleMsg returns false, the
     * message goes on to MsgNotifyConfig.passHandlers.
     */
    public final void dispatchMsgClick(PushMessage msg) {
        MsgHandler handler = msg.getMsgHandler();
        if (handler != null) {
            if (!handler.handleMsg(msg)) {
                // 不能自行处理，交给外层
                MsgNotifyConfig.getInstance().passHandlers(msg);
            }
        }
    }

    public final void openJumpUrl(String jumpUrl) {
        // The URL is tried as a router route first. If that fails and the URL is non-empty, it is
        // wrapped in WebParams and opened through the kwh5 route, and any exception there is only
        // printed.
        boolean suc = KidInternal.getInstance().getRouter().kwOpenRouter(this, jumpUrl);
        if (!suc && !TextUtils.isEmpty(jumpUrl)) {
            WebParams params = new WebParams();
            params.setUrl(jumpUrl);
            try {
                KidInternal.getInstance().getRouter().kwOpenRouter(this, "kwh5", params.toBundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable msgObj = getIntent().getSerializableExtra(KEY_MSG_OBJECT);
        if (!(msgObj instanceof PushMessage)) {
            finish();
            return;
        }
        PushMessage message = (PushMessage) msgObj;
        String jumpUrl = message.getJumpUrl();
        // Messages without a jump URL are closed here without dispatching to any handler.
        if (TextUtils.isEmpty(jumpUrl)) {
            finish();
            return;
        }
        dispatchMsgClick(message);
        // Adds k_source=notification through UrlUtils.appendParam, so the opened page is told it
        // came from a notification.
        jumpUrl = UrlUtils.appendParam(jumpUrl, KEY_SOURCE, KEY_SOURCE_NOTIFICATION);
        if (isNotTaskRoot(this, NotificationJumpActivity.class)) {
            openJumpUrl(jumpUrl);
            finish();
        } else {
            // finish() only marks the activity for closing, so the startActivity call below still
            // runs from this activity.
            finish();
            Intent homeIntent = null;
            try {
                homeIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (homeIntent != null) {
                homeIntent.putExtra("key_push_jump_url", jumpUrl);
                homeIntent.setAction("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.LAUNCHER");
                // NEW_TASK with RESET_TASK_IF_NEEDED starts the launcher entry in a new task, or
                // brings the app's existing task forward.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(homeIntent);
            } else {
                // Without a launch intent, the URL is opened directly as a fallback.
                openJumpUrl(jumpUrl);
            }
        }
    }
}
