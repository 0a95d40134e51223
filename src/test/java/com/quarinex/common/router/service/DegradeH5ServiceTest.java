package com.quarinex.common.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.router.KWRouter;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.KidInternal;
import app.net2.ExtendedTextTransformer;
import tracking.KibanaLogger;

/**
 * A router path that no table holds, as the app's router hands it to DegradeH5Service: the web
 * screen's ACTION_H5 intent carries the link and the card's extras, and the manifest gives it to
 * AppH5Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DegradeH5ServiceTest {

    /** A ccs configuration that maps no path elsewhere. */
    private static final ExtendedTextTransformer NO_MAPPING = new ExtendedTextTransformer() {
        @Override
        public String encode(String input) {
            return input;
        }

        @Override
        public String decode(String input) {
            return input;
        }

        @Override
        public String digest(String input) {
            return input;
        }

        @Override
        public void release() {
        }

        @Override
        public KibanaLogger getSource() {
            return null;
        }
    };

    @After
    public void tearDown() {
        KidInternal.getInstance().ccsManager = null;
    }

    @Test
    public void anUnknownPathOpensTheWebScreenWithItsLink() {
        KidInternal.getInstance().ccsManager = NO_MAPPING;
        new KWRouter.Builder()
                .setApplication(ApplicationProvider.getApplicationContext())
                .setAutoRegister(false)
                .setDegradeService(new DegradeH5Service())
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Router.getInstance().build("https://m.shop.example/help?id=1").withString("from", "home").navigation(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quarinex.shell.action.ACTION_H5", started.getAction());
        assertEquals("https://m.shop.example/help?id=1", started.getStringExtra("key_web_url"));
        assertEquals("home", started.getStringExtra("from"));
        ResolveInfo screen = activity.getPackageManager().resolveActivity(started, 0);
        assertNotNull(screen);
        assertEquals("com.quarinex.common.h5.AppH5Activity", screen.activityInfo.name);
    }
}
