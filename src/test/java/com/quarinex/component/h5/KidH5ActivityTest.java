package com.quarinex.component.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.component.view.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import config.ConfigStore;
import route2.WebParams;
import standin.server.StandInServer;

/**
 * The plain web page screen, started by its static start with a page address.
 */
@RunWith(RobolectricTestRunner.class)
public class KidH5ActivityTest {

    private ActivityController<KidH5Activity> controller;

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        KidH5Activity.startActivity(home, new WebParams().setUrl("https://m.shop.example/page").toBundle());
        controller = Robolectric.buildActivity(KidH5Activity.class, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ConfigStore.remove(StandInServer.SETTING);
    }

    @Test
    public void aRecreatedScreenKeepsOnePageThatReportsToIt() {
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        KidH5Activity page = controller.get();
        List<Fragment> pages = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KidH5Fragment).collect(Collectors.toList());
        assertEquals(1, pages.size());
        WebView webView = ((KidH5Fragment) pages.get(0)).getWebView();
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "春季上新");
        assertEquals("春季上新", ((TextView) page.findViewById(R.id.tv_h5_title)).getText().toString());
    }
}
