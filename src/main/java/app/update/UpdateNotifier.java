/*
 * Shows and updates a notification for an app download, then launches the package installer when
 * the download completes. register subscribes to EventBus and posts an indeterminate progress
 * notification. Each DownloadEvent then reaches updateDownloadState on the main thread, which
 * rewrites the shared builder and reposts the notification. The failure, end and completion
 * branches call release, which unsubscribes and clears the singleton so the next getInstance
 * creates a fresh one. register must run before events arrive, because the progress and failure
 * branches reuse the builder that showProgressNotification creates.
 */
package app.update;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.event.EventBusHelper;
import app.common2.AppInfoHelper;
import app.download.DownloadEvent;

import com.quarinex.common.update.model.DownloadInfo;
import com.daldenia.component.R;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class UpdateNotifier {

    /**
     * All notifications here share this id, so each notify replaces the previous one and cancel
     * removes whichever is shown.
     */
    public static final int NOTIFY_ID = 1;

    public Context context;
    public NotificationManager manager;
    public NotificationCompat.Builder builder;
    public static UpdateNotifier instance;

    /**
     * Creates one instance lazily. The context passed on the first call is kept until release
     * clears the instance.
     */
    public static synchronized UpdateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateNotifier(context);
        }
        return instance;
    }

    public UpdateNotifier(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * On API 26+ a notification needs a channel, so the channel is created first. The notification
     * is then built as ongoing so the user cannot swipe it away while the download runs.
     */
    public final void showProgressNotification() {
        String channelName = context.getString(R.string.channel_name_version_update);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(manager, "com.quarinex.common.update.notify.NotifyManager", channelName);
        }
        builder = new NotificationCompat.Builder(context, "com.quarinex.common.update.notify.NotifyManager")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("App正在下载...")
                .setOngoing(true);
        // From API 31 a PendingIntent must state its mutability. There FLAG_IMMUTABLE is
        // combined with FLAG_UPDATE_CURRENT.
        int pFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), pFlag);
        builder.setContentIntent(pendingIntent);
        // A maximum of 100 with indeterminate set to true shows a moving bar until the first
        // progress event switches it to a determinate one.
        builder.setProgress(100, 0, true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Low importance plus a null sound keeps the frequent progress updates silent. Creating a
     * channel with an id that already exists does not add a second channel, so this can run on
     * every show.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void createChannel(NotificationManager manager, String channelId, String channelName) {
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        channel.setSound(null, null);
        manager.createNotificationChannel(channel);
    }

    /**
     * Before API 26 the builder uses the deprecated constructor that takes no channel id.
     */
    public final void showInstallNotification(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.channel_name_version_update);
            createChannel(manager, "com.quarinex.common.update.notify.NotifyManager", channelName);
            builder = new NotificationCompat.Builder(context, "com.quarinex.common.update.notify.NotifyManager")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("App下载成功")
                    .setContentTitle(AppInfoHelper.getCurrentAppName(context))
                    .setAutoCancel(true);
        } else {
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("App下载成功")
                    .setContentTitle(AppInfoHelper.getCurrentAppName(context))
                    .setAutoCancel(true);
        }
        int pFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        // The file Uri is resolved twice, once for the tap intent and once for the immediate
        // launch. Each getFileUri call adds the read grant to its own intent.
        File file = new File(path);
        Intent pi = new Intent(Intent.ACTION_VIEW);
        pi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pi.setDataAndType(getFileUri(context, pi, file), "application/vnd.android.package-archive");
        builder.setContentIntent(PendingIntent.getActivity(context, 0, pi, pFlag));
        manager.notify(NOTIFY_ID, builder.build());

        //自动安装：
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容全版本，android 7以上用FileProvider，小于7 原始
        intent.setDataAndType(getFileUri(context, intent, file), "application/vnd.android.package-archive");
        // Opens the installer at once. FLAG_ACTIVITY_NEW_TASK is required because the stored
        // context may not be an Activity.
        context.startActivity(intent);
    }

    /**
     * After this the object no longer receives DownloadEvents, and getInstance returns a new
     * object.
     */
    public void release() {
        EventBusHelper.unregister(this);
        instance = null;
    }

    /**
     * Subscribes to DownloadEvents, then creates the progress builder that later state updates
     * modify.
     */
    public void register() {
        EventBusHelper.registerSafely(this);
        showProgressNotification();
    }

    public final Uri getFileUri(Context context, Intent intent, File file) {
        Uri uri = Uri.parse("");
        if (context == null || file == null) {
            return uri;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = AppInfoHelper.getCurrentPackageName(this.context) + ".provider";
            uri = FileProvider.getUriForFile(context, authority, file);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public void updateDownloadState(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // State values other than 1 to 4 are ignored, and the notification is left unchanged.
        switch (downloadInfo.getState()) {
            // Keeps the current title and progress bar, adds a failure message, makes the
            // notification dismissable and stops listening.
            case 3:
                // 下载失败
                builder.setAutoCancel(true);
                builder.setContentText("App下载失败, 请检查网络");
                manager.notify(NOTIFY_ID, builder.build());
                release();
                break;
            // Removes the notification and stops listening.
            case 4:
                // 结束下载
                builder.setAutoCancel(true);
                manager.cancel(NOTIFY_ID);
                release();
                break;
            // With getProgress() of 42, the title ends in "42%" and the bar becomes determinate at
            // 42/100. At 100 the notification also becomes dismissable.
            case 1:
                // 下载中
                if (downloadInfo.getProgress() == 100) builder.setAutoCancel(true);
                builder.setContentTitle("App下载进度：" + String.valueOf(downloadInfo.getProgress()) + "%");
                builder.setProgress(100, downloadInfo.getProgress(), false);
                manager.notify(NOTIFY_ID, builder.build());
                break;
            // Replaces the progress notification with the install notification.
            // showInstallNotification also opens the installer for the file path in downloadInfo.
            case 2:
                // 下载完成
                manager.cancel(NOTIFY_ID);
                showInstallNotification(downloadInfo.getFilePath());
                release();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent downloadEvent) {
        DownloadInfo downloadInfo = downloadEvent.getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        updateDownloadState(downloadInfo);
    }

}
