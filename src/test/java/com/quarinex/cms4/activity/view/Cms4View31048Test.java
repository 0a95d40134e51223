package com.quarinex.cms4.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.quarinex.cms4.activity.model.Cms4Model31048;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.EventBusHelper;

/**
 * The floating tab strip of an activity page (module 31048): reaching the anchor of one of its tabs selects that
 * tab in every strip on screen, and a strip that has no data yet is left as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class Cms4View31048Test {

    private final List<Throwable> failures = new ArrayList<>();

    @Subscribe
    public void onFailure(SubscriberExceptionEvent event) {
        failures.add(event.throwable);
    }

    @Test
    public void anAnchorReachedWhileAnotherStripHasNoDataSelectsTheTabAndFailsNowhere() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        Cms4View31048 waiting = new Cms4View31048(host);
        Cms4View31048 strip = new Cms4View31048(host);
        page.addView(waiting);
        page.addView(strip);
        host.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        strip.setData(model(tab("新品", "news"), tab("特卖", "sale")), null);

        EventBusHelper.register(this);
        try {
            strip.setIdCurrentAnchor("sale");
        } finally {
            EventBusHelper.unregister(this);
        }

        assertTrue(waiting.isAttachedToWindow());
        assertTrue(failures.toString(), failures.isEmpty());
        assertEquals(1, strip.selectedPosition);
    }

    private static Cms4Model31048.Model31048Data.Model31048Item tab(String text, String anchor) {
        Cms4Model31048.Model31048Data.Model31048Item item = new Cms4Model31048.Model31048Data.Model31048Item();
        item.setText(text);
        item.setType(4);
        item.setContent(anchor);
        return item;
    }

    private static Cms4Model31048 model(Cms4Model31048.Model31048Data.Model31048Item... tabs) {
        Cms4Model31048.Model31048Data data = new Cms4Model31048.Model31048Data();
        data.setList(new ArrayList<>(Arrays.asList(tabs)));
        Cms4Model31048 model = new Cms4Model31048();
        model.setData(data);
        return model;
    }
}
