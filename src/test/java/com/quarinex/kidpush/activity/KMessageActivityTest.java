package com.quarinex.kidpush.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.dralezo.networktools.NetCheckActivity;
import com.quarinex.common.jaldalia.model.JaldaLiaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.push.speak.SpeakNotifier;

/**
 * A spoken push that asks for a notification: the notification shows the push's title and text, and a tap on it
 * opens the message screen, which opens the page the push names (here the network check's route) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class KMessageActivityTest {

    @Test
    public void theNotificationOpensThePageThePushNames() {
        Application app = ApplicationProvider.getApplicationContext();
        JaldaLiaModel push = SpeakNotifier.parseSpeakModel(
                "{\"title\":\"新订单\",\"pushContent\":\"您有一笔新订单\",\"jumpUrl\":\"net_check\",\"notifyId\":\"42\"}", "m42");

        SpeakNotifier.notifySpeak(app, push);
        for (int i = 0; i < 400 && shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42) == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        assertEquals("新订单", shadowOf(shown).getContentTitle().toString());
        assertEquals("您有一笔新订单", shadowOf(shown).getContentText().toString());

        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(KMessageActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("net_check", JSON.parseObject(tapped.getStringExtra("key_push_content")).getString("jumpUrl"));
        KMessageActivity screen = Robolectric.buildActivity(KMessageActivity.class, tapped).setup().get();

        assertEquals(NetCheckActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
