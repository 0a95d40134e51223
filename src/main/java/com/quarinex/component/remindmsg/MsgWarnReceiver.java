/*
 * Receives app-scoped broadcasts, and for the local message warning action it reads a PushMessage
 * from the "msg_object" extra and shows a notification only when MsgNotifyConfig's filters pass
 * it. Both action strings are matched after prefixing the app's package name, so senders must
 * build them with buildActionName.
 */
package com.quarinex.component.remindmsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

import notify.MsgNotifyConfig;
import notify.NotificationHelper;

import push3.PushMessage;

public class MsgWarnReceiver extends BroadcastReceiver {
    public static final String localMsgWarnAction = ".action.LOCAL_MSG_WARN";
    public static final String msgNotificationAction = ".action.MSG_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(buildActionName(context, localMsgWarnAction), action)) {
            // 本地通知
            try {
                Serializable obj = intent.getSerializableExtra("msg_object");
                // A missing extra yields null, which also fails the instanceof check, so nothing
                // is shown.
                if (!(obj instanceof PushMessage)) {
                    return;
                }
                PushMessage msg = (PushMessage) obj;
                if (MsgNotifyConfig.getInstance().passFilters(msg)) {
                    NotificationHelper.getInstance(context).showMsgNotification(msg);
                }
            } catch (Exception e) {
                // Any failure while reading, filtering or showing is printed, so the receiver does
                // not throw.
                e.printStackTrace();
            }
        } else if (TextUtils.equals(buildActionName(context, msgNotificationAction), action)) {
            // 通知被点击
        }
    }

    /**
     * With package a.b and LOCAL_MSG_WARN this gives a.b.action.LOCAL_MSG_WARN, which is why both
     * constants begin with a dot.
     */
    public static String buildActionName(Context context, String action) {
        return context.getPackageName() + action;
    }
}
