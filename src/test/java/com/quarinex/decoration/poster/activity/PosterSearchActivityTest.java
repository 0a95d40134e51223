package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.databinding.PosterListActivityItemLayoutBinding;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;
import url.UrlConstants;

/**
 * The poster search (route "postersearch"): the word typed reaches the search, whose posters open the result page
 * ("posterresult") under that word, which lists them, each poster a tap target with room; a typed word can be
 * cleared with the search bar's clear button.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterSearchActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        server.put(new URL(UrlConstants.COMMON_PRODUCT_URL).getPath(), "{\"total\":1,\"materials\":[{\"name\":\"Spring\",\"imageUrl\":\"http://127.0.0.1/a.png\"}]}");
        RetrofitManager.setRetrofit(null);
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTypedWordIsSearchedAndItsPostersOpen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("postersearch").navigation(host);
        PosterSearchActivity screen = Robolectric.buildActivity(PosterSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // At a phone's size the search's cancel shows its word on the screen.
        PosterHomeActivityTest.layOut(screen.getWindow().getDecorView());
        assertEquals("取消", screen.getBinding().tvCancel.getText().toString());
        assertTrue(screen.getBinding().tvCancel.getGlobalVisibleRect(new Rect()));
        // The search field prompts with the word of the toast that refuses it empty.
        assertEquals("请输入搜索内容", String.valueOf(screen.getBinding().etSearch.getHint()));
        // The binding's search layout is the one holding the search field.
        assertSame(screen.getBinding().layoutSearch, screen.getBinding().etSearch.getParent());

        // A typed word shows the clear button, with its picture and room, and a tap on it empties the search.
        screen.getBinding().etSearch.setText("春");
        shadowOf(Looper.getMainLooper()).idle();
        PosterHomeActivityTest.layOut(screen.getWindow().getDecorView());
        assertTrue(screen.getBinding().ivSearchIcon.getHeight() > 0 && screen.getBinding().ivSearchIcon.getDrawable() != null);
        screen.getBinding().ivSearchIcon.performClick();
        assertEquals("", screen.getBinding().etSearch.getText().toString());

        screen.getBinding().etSearch.setText("春节");
        screen.getBinding().etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        screen.getBinding().etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(result == null ? 50 : 0);
        }
        assertNotNull(result);
        assertEquals("春节", result.getStringExtra("title"));
        StandInServer.Recorded search = server.takeRequest(new URL(UrlConstants.COMMON_PRODUCT_URL).getPath(), 0);
        assertTrue(search.query + search.body, (search.query + search.body).contains("%E6%98%A5%E8%8A%82") || (search.query + search.body).contains("春节"));

        PosterListActivity posters = Robolectric.buildActivity(PosterListActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = posters.getBinding().recyclerView.getRecyclerView();
        PosterHomeActivityTest.layOut(list);
        assertEquals(1, list.getChildCount());
        // The poster is a tap target with room; this one has no template, so the tap says so.
        PosterListActivityItemLayoutBinding poster = DataBindingUtil.getBinding(list.getChildAt(0));
        assertTrue(poster.container.getHeight() > 0 && poster.title.getParent() == poster.container);
        poster.container.performClick();
        assertTrue(ShadowToast.showedToast("未配置海报模板"));
    }
}
