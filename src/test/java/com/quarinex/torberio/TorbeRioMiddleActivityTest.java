package com.quarinex.torberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.printer.activity.TicketPrinterActivity;
import com.microquation.linkedme.android.util.LinkProperties;
import com.quarinex.basic.app.UVBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A deep link (LinkedME hands its properties to TorbeRio's middle screen): the page its view_url names opens
 * through the router, as the app's start sets TorbeRio up, and the middle screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TorbeRioMiddleActivityTest {

    @Test
    public void theLinkOpensTheScreenItNames() {
        UVBaseApplication app = ApplicationProvider.getApplicationContext();

        Intent link = new Intent(app, TorbeRioMiddleActivity.class).putExtra("lmLinkProperties",
                new LinkProperties().addControlParameter("view_url", "https://m.shop.example/print?cmd=orderautoprint"));
        ActivityController<TorbeRioMiddleActivity> controller = Robolectric.buildActivity(TorbeRioMiddleActivity.class, link).create();

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(TicketPrinterActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
