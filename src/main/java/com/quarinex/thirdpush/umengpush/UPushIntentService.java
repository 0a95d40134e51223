/*
 * Handles push messages delivered through the Umeng message service: the "body" extra is parsed
 * into a KidPushResponse, handed to the shared PushHolder, shown as a notification, and then
 * optionally reported. The steps in onMessage run in order inside one try block, so a failure in
 * parsing or handling skips the notification and the report and is only logged.
 */
package com.quarinex.thirdpush.umengpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quarinex.kidpush.model.KidPushResponse;
import com.umeng.message.UmengMessageService;

import pushchannel.ThirdPushChannel;
import app.log.Logger;
import push2.PushHolder;
import message.PushNotifier;
import message.PushResponseParser;
import report.PushReportSender;
import push.umeng.UmengPushService;

public class UPushIntentService extends UmengMessageService {

    public static final String TAG = UPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            Logger.log("uuuuuuuuuuuuuumeng 收到友盟消息=" + message);
            KidPushResponse response = PushResponseParser.parse(message, 1);
            PushHolder.instance.handlePushMessage(response, 0);
            PushNotifier.showNotification(context, response.getSpeakContent(), response.getIsShaking(), response.getSound(), response.getAppInfo());
            reportMessage(response);
        } catch (Throwable e) {
            Log.e(TAG, "onMessage: " + e.getMessage());
        }
    }

    /**
     * Reporting happens only when the response asks for it. One report is sent per channel in
     * PushHolder's list that is a UmengPushService, using that channel's token. If no channel
     * matches, nothing is sent.
     */
    public final void reportMessage(KidPushResponse response) {
        // Errors here are swallowed, because this runs last in onMessage and must not disturb the
        // handling already done.
        try {
            if (response.isReport()) {
                for (ThirdPushChannel channel : PushHolder.instance.getThirdPushList()) {
                    if (channel instanceof UmengPushService) {
                        PushReportSender.sendReport(this, response.getTaskCode(), channel.getToken(), 1, 5);
                    }
                }
            }
        } catch (Throwable ignore) {

        }
    }

}
