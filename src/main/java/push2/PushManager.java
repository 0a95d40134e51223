/*
 * Wraps one app's push setup: the Builder gathers settings, and the constructor creates the
 * notification channel, starts KPushService with them and, if enabled, builds the third-party
 * channel list for the device's channel type. initThirdPush must then be called to start those
 * channels. Incoming pushes go through a background large-icon download and then a notification on
 * the main thread. Token, uid, https, VoIP and click updates each reach KPushService as a
 * startService intent, told apart by its key_push_intent value.
 */
package push2;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.kidpush.model.KidPushResponse;
import com.quarinex.kidpush.service.KPushService;

import image.BitmapSaver;
import pushchannel.ThirdPushChannel;
import pushcore.Callback;
import pushlog.PushLog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import apppush.ApplicationPushService;
import extrapush.ExtraPushService;
import pushsupport.PushChannelUtil;
import message.PushResponseParser;
import push.umeng.UmengPushService;
import tokenstore.ThirdTokenStore;
import vendorpush.VendorPushService;

/**
 * @desc 各个app推送包装
 */
public class PushManager implements Callback {

    /**
     * These fields are copied from the Builder once, in the constructor; only uid is changed again
     * later, by setUid.
     */
    public String deviceId;
    public Context context;
    public String uid;
    public String appName;
    public String appAlias;
    public int icon;
    public PushCallback callback;
    /**
     * The activity that a notification tap opens; KMessageActivity when the builder gave none.
     */
    public Class activityClass;
    public boolean https;
    public boolean debug;
    /**
     * Null unless third-party push was enabled on the builder, and empty when the channel type
     * matches none of the handled values.
     */
    public List<ThirdPushChannel> thirdPushList;
    /**
     * Null below Android O, where no channel is created; showNotification then uses the builder
     * without a channel id.
     */
    public String channelId;
    public Application application;

    public PushManager(Builder builder) {
        this.context = Builder.getContext(builder);
        application = Builder.getApplication(builder);
        this.uid = Builder.getUid(builder);
        this.appName = Builder.getAppName(builder);
        this.appAlias = Builder.getAppAlias(builder);
        this.deviceId = Builder.getDeviceId(builder);
        this.icon = Builder.getIcon(builder);
        this.callback = Builder.getCallback(builder);
        this.https = Builder.isHttps(builder);
        this.debug = Builder.isDebug(builder);
        this.activityClass = Builder.getActivityClass(builder);
        // Defaulting here means showNotification always has a target class for the tap intent.
        if (activityClass == null) {
            activityClass = KMessageActivity.class;
        }
        // The channel has to exist before notifications are posted to it on Android O and later,
        // so it is made at build time.
        channelId = createNotificationChannel2(context);
        // Runs after every field is set, because the start intent carries uid, app name, alias,
        // device id, icon, https and debug.
        startPushService();
        Logger.info("uuuuuuuuuuuu:KPusher build: enableUmeng: " + Builder.isEnableUmeng(builder) + "; thirdPushList: " + thirdPushList);
        // thirdPushList has not been assigned yet in the constructor, so with enableUmeng on it is
        // always built here; enableUmeng off leaves it null.
        if (Builder.isEnableUmeng(builder) && thirdPushList == null) {
            thirdPushList = new ArrayList<>();

            // The type is read once and each value builds its own channels; each is only init-ed
            // here and is started later by initThirdPush.
            final int channel = PushChannelUtil.getChannelType(context);
            if (channel == 5) {
                final UmengPushService pushService = new UmengPushService();
                pushService.init(context);
                pushService.setDebugMode(debug);
                thirdPushList.add(pushService);
            } else if (channel == 1) {
                final VendorPushService pushService = new VendorPushService();
                pushService.init(context);
                pushService.setDebugMode(debug);
                thirdPushList.add(pushService);
            } else if (channel == 2) {
                // This channel is given the Application rather than the context.
                final ApplicationPushService pushService = new ApplicationPushService();
                pushService.init(application);
                pushService.setDebugMode(debug);
                thirdPushList.add(pushService);
            } else if (channel == 3) {
                final UmengPushService pushService = new UmengPushService();
                // The audio-only flag must be set before init for this channel type.
                pushService.setONLY_USE_AUDIO(true);
                pushService.init(context);
                pushService.setDebugMode(debug);
                thirdPushList.add(pushService);
                // Type 3 adds a second channel after the UmengPushService one; debug mode is not
                // set on it.
                final ExtraPushService pushService2 = new ExtraPushService();
                pushService2.init(context);
                thirdPushList.add(pushService2);
            }
        }
    }

    @Override
    public void initThirdPush(Context appContext) {
        // Does nothing when third-party push was never enabled; otherwise starts each channel in
        // list order.
        if (thirdPushList != null) {
            for (ThirdPushChannel pushChannel : thirdPushList) {
                pushChannel.start(appContext);
            }
        }
    }

    @Override
    public void onPushReceived(final KidPushResponse response, final int cmd) {
        // Each early return drops the push without a notification: no context, no response, or
        // icon 0, meaning no small icon to show.
        if (context == null) {
            return;
        }
        if (response == null) {
            return;
        }
        if (icon == 0) {
            return;
        }
        try {
            final String title = response.getTitle();
            final String text = response.getPushContent();
            // A push needs both a title and content to be shown; showNotification checks the same
            // again after the icon load.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
                return;
            }
            // Returns at once; the notification is posted later on the main thread.
            loadLargeIconAndNotify(response, cmd);
        } catch (Exception exc) {
            Log.e(PushLog.TAG, "通道异常", exc);
        }
    }

    @Override
    public void onThirdTokenReceived(String thirdToken, int thirdTokenType) {
        // Only a non-empty token is stored; an empty one is reported through PushResponseParser
        // instead.
        if (!TextUtils.isEmpty(thirdToken)) {
            ThirdTokenStore.save(context, thirdTokenType, thirdToken);
        } else {
            PushResponseParser.report(context, "thirdToken为空 thirdTokenType=" + thirdTokenType, thirdTokenType);
        }
        // Runs for both cases, so KPushService receives the token even when it is empty.
        reportThirdToken(thirdToken, thirdTokenType);
    }

    @Override
    public boolean isSpeakEnabled(String cmd, String ptype) {
        // Without a callback, or when it throws, speech stays on (true).
        if (callback != null) {
            try {
                return callback.isSpeakEnabled(cmd, ptype);
            } catch (Exception e) {
                PushLog.error("push kwEnableJaldaLia 异常", e);
            }
        }
        return true;
    }

    @Override
    public void setUid(String uid) {
        // Null or empty becomes "", so KPushService is never sent a null uid.
        this.uid = TextUtils.isEmpty(uid) ? "" : uid;
        reportUid(this.uid);
    }

    @Override
    public void handleMessage(int cmd, Context context, KidPushResponse response) {
        // With no callback, the click is neither reported nor handled. A null response throws at
        // getTaskCode and is logged by the catch.
        if (callback != null) {
            try {
                // The click is reported before the callback runs, so it is counted even when the
                // callback throws.
                reportPushClick(response.getTaskCode(), response.getChannel());
                callback.onMessageReceived(cmd, context, response);
            } catch (Exception e) {
                PushLog.error("push handMessage 异常", e);
            }
        }
    }

    /**
     * Any failure, such as a null id, non-numeric text or a value beyond int range, gives 0, which
     * showNotification reads as "no id given".
     */
    public final int getNotificationId(KidPushResponse response) {
        try {
            String id = response.getNotifyId();
            return Integer.parseInt(id);
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Sends key_push_intent 1 with every setting; startService can throw, for example when the
     * system refuses a service start from the background, and such failures are only logged.
     */
    public final void startPushService() {
        try {
            Intent intent = new Intent(context, KPushService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_push_intent", 1);
            bundle.putString("key_push_uid", uid);
            bundle.putString("key_push_appname", appName);
            bundle.putString("key_push_appalias", appAlias);
            bundle.putString("key_push_deviceid", deviceId);
            bundle.putInt("key_push_icon", icon);
            bundle.putBoolean("key_push_https", https);
            bundle.putBoolean("key_push_debug", debug);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Throwable e) {
            PushLog.error("initPushService异常", e);
        }
    }

    /**
     * On Android O and later it creates a high-importance channel, with lights and public on the
     * lock screen, and returns its fixed id; below O, or if creation throws, it returns null.
     * Creating the same id again is allowed by NotificationManager.
     */
    public final String createNotificationChannel2(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "im_notice_channel_id";
                String channelName = "聊天通知提醒";
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(Color.GREEN);//指示灯
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                return channelId;
            }
        } catch (Throwable e) {
            Logger.error("kwCreateChannle error", e);
        }
        return null;
    }

    /**
     * The id picked below is used both as the PendingIntent request code and as the notification
     * id, so pushes with the same id replace each other.
     */
    public final void showNotification(KidPushResponse response, Bitmap largeIcon, int cmd) {
        try {
            final String title = response.getTitle();
            final String text = response.getPushContent();
            final String ticketText = response.getTicker();

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
                return;
            }
            // A null or empty channelId means there is no channel (before Android O), so the
            // builder without a channel is used.
            NotificationCompat.Builder mBuilder;
            if (TextUtils.isEmpty(channelId)) {
                mBuilder = new NotificationCompat.Builder(context);
            } else {
                mBuilder = new NotificationCompat.Builder(context, channelId);
            }
            mBuilder.setContentTitle(TextUtils.isEmpty(title) ? appName : title);
            mBuilder.setContentText(text);
            mBuilder.setSmallIcon(icon);
            if (largeIcon != null) {
                mBuilder.setLargeIcon(largeIcon);
            }
            mBuilder.setAutoCancel(true);
            // The ticker falls back to the content text when the push has none.
            mBuilder.setTicker(TextUtils.isEmpty(ticketText) ? text : ticketText);
            mBuilder.setDefaults(Notification.DEFAULT_ALL);


            Intent intent = new Intent();
            // The whole response goes along as JSON under key_push_content, for the opened
            // activity to read.
            intent.putExtra("key_push_content", JSON.toJSONString(response));

            intent.setClass(context, activityClass);
            // Id choice: a positive notifyId wins ("1024" gives 1024); otherwise cmd; if cmd is 0
            // too, the uptime in milliseconds cast to int, so such pushes usually get distinct ids
            // and do not overwrite each other.
            if (getNotificationId(response) > 0) {
                cmd = getNotificationId(response);
            }
            if (cmd == 0) {
                cmd = (int) SystemClock.uptimeMillis();
            }

            // android 12 及以上使用 FLAG_IMMUTABLE
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            // FLAG_UPDATE_CURRENT swaps in the new extras when a PendingIntent with the same
            // request code already exists; Android 12 and later also require a mutability flag,
            // hence FLAG_IMMUTABLE there.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, cmd, intent, flag);

            mBuilder.setContentIntent(pendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // id 为通知的唯一标示，id相同的通知会覆盖之前的通知
            mNotificationManager.notify(cmd, mBuilder.build());
        } catch (Exception exc) {
            Log.e(PushLog.TAG, "通道异常", exc);
        }
    }

    /**
     * The response's large-icon address, if any, is loaded on the io scheduler and the
     * notification is posted on the main thread. With no address the mapper returns null, which
     * RxJava 2 rejects as an error, so that case and any load failure both reach the error
     * consumer and show the notification without a large icon.
     */
    public final void loadLargeIconAndNotify(final KidPushResponse response, final int cmd) {
        Context appContext = context;
        if (appContext == null) {
            return;
        }
        if (response == null) {
            return;
        }
        Observable.just(appContext).map(new Function<Context, Bitmap>() {
            @Override
            public Bitmap apply(Context context) throws Exception {
                if (!TextUtils.isEmpty(response.getLargeIconUrl())) {
                    return BitmapSaver.load(response.getLargeIconUrl());
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                notifyFromCallback(PushManager.this, response, bitmap, cmd);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                notifyFromCallback(PushManager.this, response, null, cmd);
            }
        });
    }

    /**
     * Sends key_push_intent 4 with the task code and channel. Failures are ignored, so a lost
     * report never disturbs the tap handling.
     */
    public final void reportPushClick(String taskCode, int channel) {
        try {
            Intent intent = new Intent(context, KPushService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_push_intent", 4);
            bundle.putString("key_push_click", taskCode);
            bundle.putInt("key_push_channel", channel);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Throwable e) {

        }
    }

    /**
     * Sends key_push_intent 5 with the token and its type; failures are ignored.
     */
    public final void reportThirdToken(String thirdToken, int thirdTokenType) {
        try {
            Intent intent = new Intent(context, KPushService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_push_intent", 5);
            bundle.putString("key_push_third_token", thirdToken);
            bundle.putInt("key_push_third_token_types", thirdTokenType);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Throwable e) {

        }
    }

    /**
     * Sends key_push_intent 6 with the VoIP token; failures are ignored.
     */
    public final void reportVoipToken(String voipToken) {
        try {
            Intent intent = new Intent(context, KPushService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_push_intent", 6);
            bundle.putString("key_push_voip_token", voipToken);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Throwable e) {

        }
    }

    /**
     * Sends key_push_intent 3 with the https flag; failures are ignored.
     */
    public final void reportHttps(boolean https) {
        try {
            Intent intent = new Intent(context, KPushService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_push_intent", 3);
            bundle.putBoolean("key_push_https", https);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Throwable e) {

        }
    }

    /**
     * Sends key_push_intent 2 with the uid; failures are ignored.
     */
    public final void reportUid(String uid) {
        try {
            Intent intent = new Intent(context, KPushService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_push_intent", 2);
            bundle.putString("key_push_uid", uid);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Throwable e) {

        }
    }

    /**
     * Static so the Rx consumers in loadLargeIconAndNotify can pass the outer PushManager
     * explicitly.
     */
    public static void notifyFromCallback(final PushManager pusher, final KidPushResponse response, Bitmap largeIcon, int cmd) {
        pusher.showNotification(response, largeIcon, cmd);
    }

    /**
     * Only forwards the flag to KPushService; the https field keeps its value from build time.
     */
    @Override
    public void setHttps(boolean https) {
        reportHttps(https);
    }

    @Override
    public void setVoipToken(String voipToken) {
        reportVoipToken(voipToken);
    }

    @Override
    public List<ThirdPushChannel> getThirdPushList() {
        return thirdPushList;
    }

    /**
     * Collects settings with chained setters, and build passes them to the PushManager
     * constructor, which reads them through the static getters. enableUmeng is false unless set,
     * so without setEnableUmeng(true) no third-party channel is made.
     */
    public static class Builder {
        public String uid;
        public Context context;
        public Class activityClass;
        public String appName;
        public String appAlias;
        public String deviceId;
        public int icon;
        public PushCallback callback;
        public boolean https;
        public boolean debug;
        public boolean enableUmeng = false;
        public Application application;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static Application getApplication(Builder builder) {
            return builder.application;
        }

        public static Class getActivityClass(Builder builder) {
            return builder.activityClass;
        }

        public static boolean isEnableUmeng(Builder builder) {
            return builder.enableUmeng;
        }

        public static String getUid(Builder builder) {
            return builder.uid;
        }

        public static String getAppName(Builder builder) {
            return builder.appName;
        }

        public static String getAppAlias(Builder builder) {
            return builder.appAlias;
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public static int getIcon(Builder builder) {
            return builder.icon;
        }

        public static PushCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public static boolean isHttps(Builder builder) {
            return builder.https;
        }

        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        public Builder(Context context, Application application) {
            // Keeps the application context, so the PushManager and its notifications never hold
            // on to an Activity passed in.
            this.context = context.getApplicationContext();
            this.application = application;
        }

        public PushManager build() {
            return new PushManager(this);
        }

        public Builder setEnableUmeng(boolean enableUmeng) {
            this.enableUmeng = enableUmeng;
            return this;
        }

        public Builder setAppAlias(String appAlias) {
            this.appAlias = appAlias;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setCallback(PushCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setActivityClass(Class activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }
    }
}
