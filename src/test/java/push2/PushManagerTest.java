package push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.kidpush.service.KPushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import message.PushResponseParser;

/**
 * A push as Umeng's service (UPushIntentService) hands it on: read by PushResponseParser and given to the push client
 * (built as the app builds it), which shows it as a notification with its title and text that opens the push screen
 * with the push; building the client registers the app with its push service. (UPushIntentService itself can't be
 * made on this JVM: the served Umeng push library's JobIntentService fails bytecode verification.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @After
    public void tearDown() {
        PushHolder.instance = null;
    }

    @Test
    public void aPushIsShownAsANotificationThatOpensThePushScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The app's own start (InitPushTask) has registered it already, with no user signed in.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        PushHolder.instance = new PushManager.Builder(app, app)
                .setAppName("Shop")
                .setUid("u1")
                .setIcon(android.R.drawable.stat_notify_chat)
                .build();
        Intent registered = shadowOf(app).getNextStartedService();
        assertEquals(KPushService.class.getName(), registered.getComponent().getClassName());
        assertEquals("u1", registered.getStringExtra("key_push_uid"));

        String body = "{\"title\":\"New order\",\"pushContent\":\"Order C1001 paid\",\"taskCode\":\"T9\",\"notifyId\":\"77\"}";
        PushHolder.instance.handlePushMessage(PushResponseParser.parse(body, 1), 0);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, shown.size());
        Notification notification = shadowOf(manager).getNotification(77);
        assertEquals("New order", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order C1001 paid", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(KMessageActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getStringExtra("key_push_content").contains("\"taskCode\":\"T9\""));
    }
}
