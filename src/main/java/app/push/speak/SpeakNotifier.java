/*
 * Turns push payloads into JaldaLiaModel objects and shows them as system notifications.
 * parseSpeakModel and parseOrderModel read fields from a fastjson object. notifySpeak checks the
 * title and content, then loadIconAndNotify downloads the large icon on an RxJava io thread and
 * calls buildNotification on the main thread, with or without the bitmap. buildNotification
 * registers a channel on Android 8.0 and above, attaches an intent that carries the model as JSON
 * to KMessageActivity, picks a notification id and posts the notification. Exceptions in the
 * notify path are swallowed, so a bad payload shows nothing instead of crashing.
 */
package app.push.speak;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.jaldalia.model.JaldaLiaModel;
import com.quarinex.kidpush.activity.KMessageActivity;

import image.BitmapSaver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.log.Logger;
import interceptors.AppConfig;

public class SpeakNotifier {

    /**
     * 解析语音推送模型数据
     */
    public static JaldaLiaModel parseSpeakModel(String msg, String msgSendId) {
        // No exception is caught here, so a payload that fastjson cannot parse fails the caller.
        // Every field except the play count is copied as a string, and missing keys become null.
        JSONObject jsonObject = JSON.parseObject(msg);
        JSONObject extras = jsonObject.getJSONObject("extraParams");
        JaldaLiaModel model = new JaldaLiaModel();
        if (extras != null) {
            // The play count comes from extraParams.voiceTimes and is set only when extraParams
            // exists; otherwise the model keeps its own default.
            model.setPlayCount(extras.getInteger("voiceTimes"));
        }
        model.setTitle(jsonObject.getString("title"));
        model.setPushContent(jsonObject.getString("pushContent"));
        model.setJumpUrl(jsonObject.getString("jumpUrl"));
        model.setJumpType(jsonObject.getString("jumpType"));
        model.setSound(jsonObject.getString("sound"));
        model.setTicker(jsonObject.getString("ticker"));
        model.setSpeakContent(jsonObject.getString("speakContent"));
        model.setTaskCode(jsonObject.getString("taskCode"));
        model.setNotifyId(jsonObject.getString("notifyId"));
        model.setLargeIconUrl(jsonObject.getString("largeIconUrl"));// 消息的大图标url，发通知前下载
        model.setIsShaking(jsonObject.getString("isShaking"));// 是否震动
        model.setBadge(jsonObject.getString("badge"));// 推送标记
        // 是否语音提醒
        model.setIsVoiceAlert(jsonObject.getString("isVoiceAlert"));
        // 推送目标系统
        model.setAimSystem(jsonObject.getString("aimSystem"));
        // 推送来源系统
        model.setSourceSystem(jsonObject.getString("sourceSystem"));
        // 通知的唯一标识
        model.setMsgSendId(msgSendId);
        return model;
    }


    /**
     * Returns the payload's notifyId as an int, or 0 when it is null or not numeric. For example
     * "42" gives 42 and "abc" gives 0; buildNotification treats 0 and negative values as no id.
     */
    public static int parseNotifyId(JaldaLiaModel pushModel) {
        try {
            int id = Integer.parseInt(pushModel.getNotifyId());
            return id;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Entry point for a parsed speak message. It drops the message silently when the context,
     * model, title or content is missing. It passes 0 as the fallback id, so buildNotification
     * uses the model's notifyId or the uptime.
     */
    public static void notifySpeak(Context context, final JaldaLiaModel model) {
        if (context == null) {
            return;
        }
        if (model == null) {
            return;
        }
        try {
            String title = model.getTitle();
            String pushcontent = model.getPushContent();
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(pushcontent)) {
                return;
            }
            loadIconAndNotify(context, model, 0);
        } catch (Exception e) {
        }
    }


    /**
     * On Android 8.0 and above this registers the high-importance speak channel and returns its
     * id. Below that it returns null, which makes buildNotification use the builder without a
     * channel. Any failure is logged and also yields null.
     */
    public static String createChannel(Context context) {
        try {
            String channelId = null;
            // 8.0 以上需要特殊处理
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channelId = "speak_notice_channel_id";
                NotificationChannel channel =
                        new NotificationChannel(
                                channelId, "语音播报通知提醒", NotificationManager.IMPORTANCE_HIGH);
                channel.setLightColor(Color.GREEN);
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }

            return channelId;
        } catch (Throwable e) {
            Logger.d("kwCreateChannle error", e);
        }

        return null;
    }

    /**
     * The third argument is passed unchanged to buildNotification as its fallback id. The icon is
     * loaded off the main thread, and the notification is posted back on the main thread whatever
     * the outcome.
     */
    public static void loadIconAndNotify(final Context context, final JaldaLiaModel model, final int splitPieces) {
        if (context == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable.just(context).map(new Function<Context, Bitmap>() {
            @Override
            public Bitmap apply(Context context) throws Exception {
                Bitmap bitmap = null;
                // With no URL the mapper returns null, which RxJava 2 rejects as an error, so this
                // case reaches the error consumer below, as a failed download does.
                if (!TextUtils.isEmpty(model.getLargeIconUrl())) {
                    bitmap = BitmapSaver.getBitmap(model.getLargeIconUrl());
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                buildNotification(context, model, bitmap, splitPieces);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Icon loading failed or produced no bitmap, so the notification is still shown,
                // only without a large icon.
                buildNotification(context, model, null, splitPieces);
            }
        });
    }

    public static void buildNotification(Context context, JaldaLiaModel model, Bitmap bitmap, int notifyID) {
        try {
            String title = model.getTitle();
            String pushcontent = model.getPushContent();
            String ticker = model.getTicker();// 在状态栏上的提示文案

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(pushcontent)) {
                return;
            }

            NotificationCompat.Builder localBuilder = null;
            // 8.0 以上需要通知渠道
            if (TextUtils.isEmpty(createChannel(context))) {
                localBuilder = new NotificationCompat.Builder(context);
            } else {
                localBuilder = new NotificationCompat.Builder(context, createChannel(context));
            }
            // 设置标题
            title = TextUtils.isEmpty(title) ? AppConfig.getValue("build_appName") : title;
            localBuilder.setContentTitle(title);

            // 设置提示文字
            localBuilder.setContentText(pushcontent);

            // 设置通知栏上的小图标
            localBuilder.setSmallIcon(com.daldenia.component.R.mipmap.ic_launcher);

            // 设置通知栏上的大图标
            if (bitmap != null) {
                localBuilder.setLargeIcon(bitmap);
            }

            // 点击后自动清除
            localBuilder.setAutoCancel(true);

            // 设置在状态栏上的提示文字
            localBuilder.setTicker(TextUtils.isEmpty(ticker) ? pushcontent : ticker);
            // 设置震动，响铃等提示
            localBuilder.setDefaults(Notification.DEFAULT_ALL);

            Intent mIntent = new Intent();
            // KMessageActivity receives the whole model serialized as JSON under key_push_content.
            mIntent.putExtra("key_push_content", JSON.toJSONString(model));
            mIntent.setClass(context, KMessageActivity.class);

            // Ids are chosen in this order: a positive notifyId from the payload, then the
            // caller's notifyID, then the uptime. For example notifyId "7" gives 7, while a null
            // notifyId with fallback 0 gives the current uptime in milliseconds cast to int.
            if (parseNotifyId(model) > 0) {
                notifyID = parseNotifyId(model);
            }
            // 没有指定id时用开机时长生成
            if (notifyID == 0) {
                notifyID = (int) SystemClock.uptimeMillis();
            }
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The id doubles as the request code, so each notification id gets its own
                // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an earlier one
                // with the same id. Android 12 and above require an explicit mutability flag,
                // hence FLAG_IMMUTABLE.
                pendingIntent = PendingIntent.getActivity(context, notifyID, mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, notifyID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // 设置点击事件
            localBuilder.setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            // Posting with an id that is already shown replaces that notification instead of
            // adding a new one.
            manager.notify(notifyID, localBuilder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Builds a lighter model for order pushes. msgSendId is read from the payload, the notifyId
     * argument is stored through setSound, and only the play count is taken from extraParams.
     */
    public static JaldaLiaModel parseOrderModel(String content, String notifyId, boolean needNotify) {
        JSONObject jsonObject = JSON.parseObject(content);
        JSONObject extras = jsonObject.getJSONObject("extraParams");
        JaldaLiaModel model = new JaldaLiaModel();
        model.setMsgSendId(jsonObject.getString("msgSendId"));
        model.setNeedNotify(needNotify);
        model.setSound(notifyId);
        if (extras != null) {
            model.setPlayCount(extras.getInteger("voiceTimes"));
        }
        return model;
    }


}
