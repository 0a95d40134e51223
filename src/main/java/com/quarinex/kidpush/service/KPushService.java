package com.quarinex.kidpush.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The push client's service, as PushManager starts it: key_push_intent 1 registers the app (uid, app name and
 * alias, device id, icon, https, debug), 2 a new uid, 3 https, 4 a click on a push (its task and channel), 5 a
 * vendor channel's token, 6 the VoIP token. The push server it reports to can't be had: the client's state and the
 * reports are kept in the "kpush" preferences (report(context) lists the reports in order).
 */
public class KPushService extends Service {

    public static final String PREFS = "kpush";

    public static String report(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reports", "");
    }

    public static void addReport(Context context, String line) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String reports = prefs.getString("reports", "");
        prefs.edit().putString("reports", reports.isEmpty() ? line : reports + "\n" + line).apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            SharedPreferences.Editor state = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
            switch (extras.getInt("key_push_intent")) {
                case 1:
                    state.putString("uid", extras.getString("key_push_uid"))
                            .putString("appname", extras.getString("key_push_appname"))
                            .putString("appalias", extras.getString("key_push_appalias"))
                            .putString("deviceid", extras.getString("key_push_deviceid"))
                            .putInt("icon", extras.getInt("key_push_icon"))
                            .putBoolean("https", extras.getBoolean("key_push_https"))
                            .putBoolean("debug", extras.getBoolean("key_push_debug"));
                    break;
                case 2:
                    state.putString("uid", extras.getString("key_push_uid"));
                    break;
                case 3:
                    state.putBoolean("https", extras.getBoolean("key_push_https"));
                    break;
                case 4:
                    addReport(this, "click " + extras.getString("key_push_click") + " " + extras.getInt("key_push_channel"));
                    break;
                case 5:
                    addReport(this, "token " + extras.getInt("key_push_third_token_types") + " " + extras.getString("key_push_third_token"));
                    break;
                case 6:
                    state.putString("voip_token", extras.getString("key_push_voip_token"));
                    break;
                default:
                    break;
            }
            state.apply();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
