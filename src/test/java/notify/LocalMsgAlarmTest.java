package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.component.remindmsg.MsgWarnReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import push3.AlarmMessage;

@RunWith(RobolectricTestRunner.class)
public class LocalMsgAlarmTest {

    @Test
    public void localMessageFiresItsAlarmAtTheTimeGivenAndShowsTheNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        // The manifest declares the receiver; Robolectric does not register receivers from the binary
        // manifest, so the test registers it. The icon and the page a tap opens are set as the app does.
        app.registerReceiver(new MsgWarnReceiver(), new IntentFilter(
                MsgWarnReceiver.buildActionName(app, MsgWarnReceiver.localMsgWarnAction)), Context.RECEIVER_NOT_EXPORTED);
        MsgNotifyConfig.getInstance().setNotificationIcon(android.R.drawable.stat_notify_chat).setJumpActivityClass(Activity.class);

        // As the H5 bridge builds it: a message due in one hour.
        AlarmMessage msg = new AlarmMessage();
        msg.setType("3");
        msg.setMsgId(40);
        msg.setPushTitle("Stock check");
        msg.setPushContent("Count the shelf at 10:00");
        long alarmTime = System.currentTimeMillis() + 60 * 60 * 1000L;
        msg.setAlarmTime(alarmTime);
        MsgNotifyConfig.createLocalMsgWarn(app).schedule(msg);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(alarmTime, alarm.getTriggerAtMs());

        alarms.fireAlarm(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification("3", 0);
        assertNotNull(shown);
        assertEquals("Stock check", shadowOf(shown).getContentTitle().toString());
        assertEquals("Count the shelf at 10:00", shadowOf(shown).getContentText().toString());
    }
}
