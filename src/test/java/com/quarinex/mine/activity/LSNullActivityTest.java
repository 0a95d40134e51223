package com.quarinex.mine.activity;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page of route "empty": opened by its route with a title in the query, it shows that title.
 */
@RunWith(RobolectricTestRunner.class)
public class LSNullActivityTest {

    @Test
    public void opensWithTheTitleOfItsRoute() {
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_mine");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("empty?title=Help").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LSNullActivity.class.getName(), started.getComponent().getClassName());

        LSNullActivity page = Robolectric.buildActivity(LSNullActivity.class, started).setup().get();

        assertEquals("Help", page.title);
        assertNotNull(findText(page.getWindow().getDecorView(), "Help"));
    }
}
