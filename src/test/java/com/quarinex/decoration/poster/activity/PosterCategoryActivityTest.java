package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;

import app.network2.RetrofitManager;
import com.quarinex.decoration.R;
import config.ConfigStore;
import standin.server.StandInServer;
import url.UrlConstants;

/**
 * The poster list ("posterlist") on the categories the server holds: a tab for all templates
 * first, then one a category; with a "type" it shows that category's page alone; with none, a tap on the
 * retry view, which has the room left, asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterCategoryActivityTest {

    private static final String CATEGORIES = "{\"functions\":["
            + "{\"functionTag\":\"festival\",\"title\":\"节日\",\"items\":[{\"name\":\"Spring\",\"imageUrl\":\"http://127.0.0.1/a.png\"}]},"
            + "{\"functionTag\":\"shop\",\"title\":\"店铺\",\"items\":[{\"name\":\"Opening\",\"imageUrl\":\"http://127.0.0.1/b.png\"},"
            + "{\"name\":\"Sale\",\"imageUrl\":\"http://127.0.0.1/c.png\"}]}]}";

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp()
                .put(new URL(UrlConstants.POSTER_CATEGORY_URL).getPath(), CATEGORIES);
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static PosterCategoryActivity open(Intent intent) throws InterruptedException {
        PosterCategoryActivity activity = Robolectric.buildActivity(PosterCategoryActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.viewPager.getAdapter() == null && activity.emptyView.getParent() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void eachCategoryGetsATabAfterAllTemplates() throws Exception {
        PosterCategoryActivity activity = open(new Intent(ApplicationProvider.getApplicationContext(), PosterCategoryActivity.class));

        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("全部类型", activity.viewPager.getAdapter().getPageTitle(0).toString());
        assertEquals("店铺", activity.viewPager.getAdapter().getPageTitle(2).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withNoCategoriesTheRetryViewShowsAndAsksAgain() throws Exception {
        StandInServer server = StandInServer.start().put(new URL(UrlConstants.POSTER_CATEGORY_URL).getPath(), "{\"functions\":[]}");
        PosterCategoryActivity activity = open(new Intent(ApplicationProvider.getApplicationContext(), PosterCategoryActivity.class));

        // At a phone's size the retry view has the room below the tabs.
        PosterHomeActivityTest.layOut(activity.getWindow().getDecorView());
        Rect retry = new Rect();
        assertTrue(activity.emptyView.getGlobalVisibleRect(retry));
        assertTrue(retry.height() > 640);
        TextView word = activity.emptyView.findViewById(R.id.name);
        assertEquals("加载失败，点击重试", word.getText().toString());
        assertTrue(word.getGlobalVisibleRect(retry));
        int asked = server.requests().size();
        activity.emptyView.performClick();
        for (int i = 0; i < 50 && server.requests().size() == asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(asked + 1, server.requests().size());
    }

    @Test
    public void aTypeShowsThatCategoryAlone() throws Exception {
        PosterCategoryActivity activity = open(new Intent(ApplicationProvider.getApplicationContext(), PosterCategoryActivity.class)
                .putExtra("type", "shop"));

        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertEquals("店铺", activity.viewPager.getAdapter().getPageTitle(0).toString());
    }
}
