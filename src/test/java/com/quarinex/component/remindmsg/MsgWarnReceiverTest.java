package com.quarinex.component.remindmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import notify.MsgNotifyConfig;
import push3.AlarmMessage;

@RunWith(RobolectricTestRunner.class)
public class MsgWarnReceiverTest {

    @Test
    public void localMessageAlarmReachesTheDeclaredReceiverAndShowsTheNotification() {
        // The app's start (InitPushTask) has set the reminders' icon and the screen they open.
        Application app = ApplicationProvider.getApplicationContext();

        // The receiver the manifest declares for the local-message action, registered as the system does.
        String action = MsgWarnReceiver.buildActionName(app, MsgWarnReceiver.localMsgWarnAction);
        List<ResolveInfo> declared = app.getPackageManager().queryBroadcastReceivers(
                new Intent(action).setPackage(app.getPackageName()), 0);
        assertEquals(1, declared.size());
        assertEquals(MsgWarnReceiver.class.getName(), declared.get(0).activityInfo.name);
        app.registerReceiver(new MsgWarnReceiver(), new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        long alarmTime = System.currentTimeMillis() + 30 * 60 * 1000L;
        MsgNotifyConfig.createLocalMsgWarn(app).schedule(reminder("Order 1024 leaves at 15:00", alarmTime));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(alarmTime, alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification shown = all.get(0);
        assertEquals("Delivery due", shadowOf(shown).getContentTitle().toString());
        assertEquals("Order 1024 leaves at 15:00", shadowOf(shown).getContentText().toString());
        assertEquals(app.getApplicationInfo().icon, shown.getSmallIcon().getResId());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationJumpActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Delivery due", ((AlarmMessage) opens.getSerializableExtra(NotificationJumpActivity.KEY_MSG_OBJECT)).getPushTitle());
    }

    @Test
    public void aReminderScheduledAgainShowsItsNewText() {
        Application app = ApplicationProvider.getApplicationContext();
        String action = MsgWarnReceiver.buildActionName(app, MsgWarnReceiver.localMsgWarnAction);
        app.registerReceiver(new MsgWarnReceiver(), new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        MsgNotifyConfig.createLocalMsgWarn(app).schedule(
                reminder("Order 1024 leaves at 15:00", System.currentTimeMillis() + 30 * 60 * 1000L));
        // The same reminder (type and id) is moved to a later time with its new text.
        MsgNotifyConfig.createLocalMsgWarn(app).schedule(
                reminder("Order 1024 leaves at 16:00", System.currentTimeMillis() + 90 * 60 * 1000L));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("Order 1024 leaves at 16:00", shadowOf(all.get(0)).getContentText().toString());
    }

    /** Reminder 12 of type 5, "Delivery due", with its text, due at alarmTime. */
    private static AlarmMessage reminder(String content, long alarmTime) {
        AlarmMessage msg = new AlarmMessage();
        msg.setType("5");
        msg.setMsgId(12);
        msg.setPushTitle("Delivery due");
        msg.setPushContent(content);
        msg.setAlarmTime(alarmTime);
        return msg;
    }
}
