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

import com.iflytek.cloud.SpeechSynthesizer;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.kidpush.model.KidPushResponse;
import com.quarinex.kidpush.service.KPushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.jaldalia.JaldaLiaTask;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import message.PushNotifier;
import message.PushResponseParser;
import standin.server.StandInServer;

/**
 * A push as Umeng's service (UPushIntentService) hands it on: read by PushResponseParser and given to the push client
 * that the app's start built (InitPushTask), which shows it as a notification with its title and text that opens the
 * push screen with the push, and hands its spoken text to the start's push callback to be spoken. (UPushIntentService
 * itself can't be made on this JVM: the served Umeng push library's JobIntentService fails bytecode verification.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void aPushIsShownAsANotificationThatOpensThePushScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Building the client at the start registered the app with its push service.
        Intent registered = shadowOf(app).getNextStartedService();
        assertEquals(KPushService.class.getName(), registered.getComponent().getClassName());
        String body = "{\"title\":\"New order\",\"pushContent\":\"Order C1001 paid\",\"taskCode\":\"T9\",\"notifyId\":\"77\"}";
        PushHolder.instance.handlePushMessage(PushResponseParser.parse(body, 1), 0);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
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

    @Test
    public void aSecondPushUnderTheSameIdOpensItsOwnContent() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String order : new String[]{"C1003", "C1004"}) {
            PushHolder.instance.handlePushMessage(PushResponseParser.parse("{\"title\":\"New order\",\"pushContent\":\"Order "
                    + order + " paid\",\"taskCode\":\"T-" + order + "\",\"notifyId\":\"78\"}", 1), 0);
            Notification shown = shadowOf(manager).getNotification(78);
            for (int i = 0; i < 400 && (shown == null || !shown.extras.getString(Notification.EXTRA_TEXT).contains(order)); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                shown = shadowOf(manager).getNotification(78);
            }
        }
        Notification notification = shadowOf(manager).getNotification(78);
        assertEquals("Order C1004 paid", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(opens.getStringExtra("key_push_content").contains("\"taskCode\":\"T-C1004\""));
    }

    @Test
    public void aPushsSpokenTextIsSpokenWhenSignedIn() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("tok-7");
        UserSession.getInstance().setLsLoginInfoModel(login);
        int before = SpeechSynthesizer.spoken().size();

        String body = "{\"title\":\"New order\",\"pushContent\":\"Order C1002 paid\",\"speakContent\":\"您有新的订单\","
                + "\"appInfo\":\"{\\\"msgSendId\\\":\\\"s1\\\",\\\"extraParams\\\":{\\\"voiceTimes\\\":1}}\"}";
        KidPushResponse response = PushResponseParser.parse(body, 1);
        PushHolder.instance.handlePushMessage(response, 0);
        Application app = ApplicationProvider.getApplicationContext();
        PushNotifier.showNotification(app, response.getSpeakContent(), response.getIsShaking(), response.getSound(), response.getAppInfo());

        JaldaLiaTask tick = new JaldaLiaTask();
        for (int i = 0; i < 400 && !SpeechSynthesizer.spoken().subList(before, SpeechSynthesizer.spoken().size()).contains("您有新的订单"); i++) {
            tick.run();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(SpeechSynthesizer.spoken().subList(before, SpeechSynthesizer.spoken().size()).contains("您有新的订单"));
    }
}
