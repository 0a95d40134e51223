package com.quarinex.kidpush.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.kidpush.model.KidPushResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import message.PushResponseParser;
import push2.PushCallback;
import push2.PushHolder;
import push2.PushManager;

/**
 * The push client's service as the client starts it: the app registers with its user, and a push opened from its
 * notification is reported as a click with its task and channel.
 */
@RunWith(RobolectricTestRunner.class)
public class KPushServiceTest {

    @After
    public void tearDown() {
        PushHolder.instance = null;
    }

    private void run(Intent started) {
        Robolectric.buildService(KPushService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void theRegistrationAndAClickOnAPushAreKept() {
        Application app = ApplicationProvider.getApplicationContext();
        // the app's own start-up has registered its push client already
        while (shadowOf(app).getNextStartedService() != null) {
        }
        PushHolder.instance = new PushManager.Builder(app, app)
                .setAppName("Shop")
                .setUid("u1")
                .setCallback(new PushCallback() {
                    @Override
                    public void onMessageReceived(int cmd, Context context, KidPushResponse response) {
                    }

                    @Override
                    public boolean isSpeakEnabled(String cmd, String ptype) {
                        return true;
                    }
                })
                .build();
        run(shadowOf(app).getNextStartedService());

        KidPushResponse push = PushResponseParser.parse("{\"title\":\"New order\",\"taskCode\":\"T9\"}", 1);
        PushHolder.instance.handleMessage(0, app, push);
        run(shadowOf(app).getNextStartedService());

        assertEquals("u1", app.getSharedPreferences(KPushService.PREFS, Context.MODE_PRIVATE).getString("uid", null));
        assertEquals("click T9 1", KPushService.report(app));
    }
}
