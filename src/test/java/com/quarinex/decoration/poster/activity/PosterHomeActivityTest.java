package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.databinding.PosterChoiceTagDialogCategoryItemBinding;
import com.quarinex.decoration.databinding.PosterHomeActivityLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterTagItemLayoutBinding;
import com.quarinex.decoration.poster.dialog.PosterChoiceTagDialog;
import com.quarinex.decoration.poster.fragment.PosterCategoryFragment;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;
import url.UrlConstants;

/**
 * The poster home (route "newposterlist"): the CMS icons of posterHomepage.json, its search bar and tag action, a tab
 * for each poster category and, on a tab, that category's elements with their posters.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterHomeActivityTest {

    private ActivityController<PosterHomeActivity> opened;

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp()
                .put(new URL(UrlConstants.POSTER_HOMEPAGE_URL).getPath(), "{\"content\":[{\"data\":{\"data\":{\"list\":["
                        + "{\"title\":\"节日海报\",\"icon\":\"http://127.0.0.1/i1.png\"},{\"title\":\"新品海报\",\"icon\":\"http://127.0.0.1/i2.png\"}]}}}]}")
                .put(new URL(UrlConstants.POSTER_CATEGORY_DO_URL).getPath(), "{\"categorys\":["
                        + "{\"category_id\":\"C1\",\"name\":\"节日\"},{\"category_id\":\"C2\",\"name\":\"店铺\"}]}")
                .put(new URL(UrlConstants.COMMON_PRODUCT_TAG_URL).getPath(), "{\"element\":[{\"element_id\":\"E1\",\"name\":\"春节\","
                        + "\"product\":{\"total\":2,\"materials\":[{\"name\":\"Spring\",\"imageUrl\":\"http://127.0.0.1/a.png\"},"
                        + "{\"name\":\"Lantern\",\"imageUrl\":\"http://127.0.0.1/b.png\"}]}},{\"element_id\":\"E2\",\"name\":\"中秋\","
                        + "\"product\":{\"total\":1,\"materials\":[{\"name\":\"Moon\",\"imageUrl\":\"http://127.0.0.1/c.png\"}]}}]}");
        RetrofitManager.setRetrofit(null);
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private PosterHomeActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("newposterlist").navigation(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        opened = Robolectric.buildActivity(PosterHomeActivity.class, intent).setup();
        return opened.get();
    }

    /** 标签 opens the tag sheet, which lists the categories the home loaded, each title with room to tap. */
    @Test
    public void theTagSheetListsTheHomesCategories() throws Exception {
        PosterHomeActivity screen = open();
        long end = System.currentTimeMillis() + 10000;
        while (screen.getBinding().tabLayout.getTabCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        screen.getBinding().actionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosterChoiceTagDialog sheet = (PosterChoiceTagDialog) screen.getSupportFragmentManager().findFragmentByTag("PosterChoiceTagDialog");
        layOut(sheet.getDialog().getWindow().getDecorView());
        RecyclerView list = sheet.getBinding().recyclerView.getRecyclerView();
        assertEquals(2, list.getChildCount());
        String[] names = {"节日", "店铺"};
        for (int i = 0; i < names.length; i++) {
            PosterChoiceTagDialogCategoryItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            assertEquals(names[i], row.titleText.getText().toString());
            assertTrue(row.titleLayout.getHeight() > 0);
        }
    }

    @Test
    public void theIconsTabsAndATabsPostersShow() throws Exception {
        PosterHomeActivity screen = open();
        RecyclerView icons = screen.getBinding().recyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while ((icons.getAdapter().getItemCount() < 2 || screen.getBinding().tabLayout.getTabCount() < 2)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        layOut(root);
        assertEquals(View.VISIBLE, screen.getBinding().recyclerView.getVisibility());
        assertTrue(screen.getBinding().recyclerView.getHeight() > 0);
        assertEquals(2, icons.getChildCount());
        assertEquals(2, screen.getBinding().tabLayout.getTabCount());
        assertTrue(screen.getBinding().tabLayout.getHeight() > 0);
        assertTrue(screen.getBinding().viewPager.getHeight() > 0);
        // The search bar and the tag action show.
        assertTrue(((PosterHomeActivityLayoutBindingImpl) screen.getBinding()).mboundView2.getHeight() > 0);
        assertEquals("标签", screen.getBinding().actionText.getText().toString());

        PosterCategoryFragment first = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosterCategoryFragment && "C1".equals(((PosterCategoryFragment) f).categoryId)) {
                first = (PosterCategoryFragment) f;
            }
        }
        RecyclerView posters = first.getBinding().recyclerView.getRecyclerView();
        end = System.currentTimeMillis() + 10000;
        while (posters.getAdapter().getItemCount() < 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        layOut(root);
        assertTrue(first.getView().getHeight() > 0);
        // Both element rows show, each with its posters and its "更多".
        assertEquals(2, posters.getChildCount());
        PosterTagItemLayoutBinding poster = DataBindingUtil.getBinding(posters.getChildAt(0));
        assertEquals("春节", poster.nameText.getText().toString());
        assertTrue(poster.recyclerView.getHeight() > 0);
        assertEquals(2, poster.recyclerView.getChildCount());
        assertEquals("更多", poster.moreText.getText().toString());
        assertTrue(poster.moreText.getHeight() > 0);
    }
}
