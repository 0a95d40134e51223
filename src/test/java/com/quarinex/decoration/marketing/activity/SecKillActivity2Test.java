package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The batch flash sale ("createseckillgroup"), opened as the page opens it: its show-in-the-mini-program switch
 * shows its picture with room, and a tap turns the showing off in the request.
 */
@RunWith(RobolectricTestRunner.class)
public class SecKillActivity2Test {

    private ActivityController<SecKillActivity2> opened;

    @After
    public void tearDown() {
        BargainFreeScreensTest.leave(opened);
    }

    @Test
    public void theShowSwitchShowsAndATapTurnsItOff() throws Exception {
        BargainFreeScreensTest.serveGoodsAndStores();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("createseckillgroup").withString("cmd", "createseckillgroup").navigation(page);
        opened = Robolectric.buildActivity(SecKillActivity2.class, shadowOf(page).getNextStartedActivity()).setup();
        SecKillActivity2 screen = opened.get();
        shadowOf(Looper.getMainLooper()).idle();

        AddRuleActivityTest.onPhone(screen);
        assertTrue(screen.ivShowMini.getHeight() > 0 && screen.ivShowMini.getDrawable() != null);
        screen.ivShowMini.performClick();
        assertEquals(2, screen.display);
    }
}
