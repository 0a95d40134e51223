/*
 * Keeps the ticket printer alive inside a started foreground service whose persistent notification
 * opens TicketPrinterActivity. onCreate subscribes to the event bus and builds the notification.
 * onStartCommand fetches the TicketPrinter singleton and enters the foreground. Cancel-login,
 * logout and app-exit events shut the printer down, and onDestroy leaves the foreground and
 * removes the notification.
 */
package com.daldenia.printer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.event.EventBusHelper;

import com.quarinex.common.event.LSAppExitEvent;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.daldenia.printer.R;
import com.daldenia.printer.activity.TicketPrinterActivity;
import com.daldenia.printer.print.TicketPrinter;

import app.config4.AppConfig;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class TicketPrinterService extends Service {

    private TicketPrinter mPrinter;

    /**
     * Serves both as the notification id and, as a string, as the channel id.
     */
    private static final int NOTIFICATION_CHANNEL_ID = 1001;

    private Notification notification;

    private NotificationManager notificationManager;

    /**
     * Must run before onStartCommand and onDestroy, because both use the notificationManager and
     * notification it sets.
     */
    private void setForegroundService() {

        Intent notificationIntent = new Intent(getApplicationContext(), TicketPrinterActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT discards any earlier pending intent for the same request. SINGLE_TOP
        // reuses the activity if it is already on top.
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0, where a notification without a
        // registered channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_CHANNEL_ID), "打印服务", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notification = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_CHANNEL_ID))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("点击查看")
                .setContentTitle(AppConfig.getAppName() + "打印服务")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pending)
                .setOngoing(true)
                .build();
        // Together with setOngoing, this keeps the user from swiping the notification away.
        notification.flags |= Notification.FLAG_NO_CLEAR;


    }

    /**
     * Only shuts down the printer; the service itself keeps running.
     */
    private void stopPrinterService() {

        if (mPrinter != null) {
            mPrinter.shutdown();
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();

        EventBusHelper.registerSafely(this);
        setForegroundService();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);

        stopForeground(true);
        // Relies on onCreate having set the manager. The field is nulled afterwards because the
        // service is finished.
        notificationManager.cancel(NOTIFICATION_CHANNEL_ID);
        notificationManager = null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelLoginEvent event) {
        stopPrinterService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        mPrinter = TicketPrinter.getInstance();

        notificationManager.notify(NOTIFICATION_CHANNEL_ID, notification);
        startForeground(NOTIFICATION_CHANNEL_ID, notification);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        stopPrinterService();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSAppExitEvent event) {
        stopPrinterService();
    }

}
