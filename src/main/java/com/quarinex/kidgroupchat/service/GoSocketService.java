/*
 * Runs as a foreground service that keeps the group socket alive. On creation it observes the
 * app-wide login event with no lifecycle owner. Each emission posts the foreground notification
 * and then reconnects the socket through GroupSocketManager, so every login event rebuilds the
 * connection. On destroy the service cancels the notification, removes the observer and
 * disconnects the shared client.
 */
package com.quarinex.kidgroupchat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.quarinex.basic.app.AppViewModel;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.kidgroupchat.external.GroupSocketManager;
import com.daldenia.component.gosocket.R;

public class GoSocketService extends Service {
    /**
     * Shared with StopForegroundService, so both services post and remove the notification under
     * the same id.
     */
    public static final int NOTIFICATION_ID = 3418261;
    /**
     * Appended to the package name to form the channel id; for example, package "a.b" gives
     * "a.b.socket".
     */
    public static final String CHANNEL_SUFFIX = ".socket";

    private AppViewModel appViewModel;
    private Observer<Boolean> loginObserver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so it refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        observeLoginEvent();
    }

    public final void observeLoginEvent() {
        appViewModel = UVBaseApplication.Companion.getInstance().getAppViewModelProvider().get(AppViewModel.class);
        loginObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshForeground(GoSocketService.this);
                GroupSocketManager.getInstance().connect(GoSocketService.this);
            }
        };
        // observeForever has no lifecycle owner to remove the observer, so onDestroy must remove
        // it. Otherwise it keeps the service referenced after destruction.
        appViewModel.getLoginEvent().observeForever(loginObserver);
    }

    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O, an empty Notification is enough to enter the foreground state.
            startForeground(NOTIFICATION_ID, new Notification());

            //start StopForegroundService as a foreground service
            //then stopForeground and stopSelf to stop the StopForegroundService
            Intent intent = new Intent(this, StopForegroundService.class);
            startService(intent);
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                String notificationChannelId;
                notificationChannelId = getChannelId(this);
                //适配Android 8
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String appname = "";
                    GroupSocketManager.AppInfoProvider appInfoProvider = GroupSocketManager.getInstance().appInfoProvider;
                    // The channel name comes from the provider's app name, or from the app_name
                    // string resource when no provider is installed.
                    if (appInfoProvider != null) {
                        appname = appInfoProvider.getAppName();
                    } else {
                        appname = getResources().getString(R.string.app_name);
                    }
                    NotificationChannel channel = new NotificationChannel(notificationChannelId, appname + "正在运行", NotificationManager.IMPORTANCE_HIGH);
                    // Runs on every login event. Creating a channel with an id that already exists
                    // reuses that channel rather than adding a second one.
                    manager.createNotificationChannel(channel);
                }

                Notification notification = new NotificationCompat.Builder(this, notificationChannelId).build();
                startForeground(NOTIFICATION_ID, notification);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the login observer again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }

        if (loginObserver != null) {
            // appViewModel is set in the same method as loginObserver, so it is non-null whenever
            // loginObserver is.
            appViewModel.getLoginEvent().removeObserver(loginObserver);
            loginObserver = null;
        }

        // This static call closes the single shared client, so every GroupSocketManager listener
        // loses the connection too.
        GroupSocketManager.disconnect();
        super.onDestroy();
    }


    public static void refreshForeground(GoSocketService service) {
        service.startForegroundNotification();
    }

    public static String getChannelId(Context context) {
        return context.getPackageName() + CHANNEL_SUFFIX;
    }

    public static class StopForegroundService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(NOTIFICATION_ID, new Notification());
            // Passing true also removes the notification posted under the shared id.
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
