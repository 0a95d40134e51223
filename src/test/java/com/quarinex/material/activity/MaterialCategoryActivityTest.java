package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.fragment.MaterialCategoryItemFragment;
import com.quarinex.material.model.Material;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The material picker, opened as the poster editor's menu opens it (MaterialApi.openMaterialCategory):
 * "全部" and the server's categories as tabs, the first tab's materials listed; a material opens its
 * detail, and confirming it there hands it back to the caller and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialCategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** The screen laid out at a phone's size (720 x 1280): the part of the view that shows on it (it must show). */
    static Rect onPhone(Activity screen, View view) {
        View shown = screen.getWindow().getDecorView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        Rect seen = new Rect();
        assertTrue(view.getGlobalVisibleRect(seen));
        return seen;
    }

    static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCategoriesAndMaterialsAreListedAndAConfirmedMaterialGoesBackToTheCaller() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/materialCategoryList", "{\"element\":[{\"element_id\":\"7\",\"name\":\"节日\"}]}");
        server.put("/material/def", "{\"materials\":[{\"product_id\":\"m1\",\"name\":\"中秋背景\",\"content_type\":10001,"
                + "\"content\":\"{\\\"image\\\":\\\"https://cdn.example/moon.jpg\\\",\\\"width\\\":750,\\\"height\\\":300}\"}]}");
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        List<Material> picked = new ArrayList<>();
        MaterialApi.MaterialResultCallback callback = picked::add;
        MaterialApi.openMaterialCategory(editor, "20001", callback);
        MaterialCategoryActivity picker = Robolectric.buildActivity(MaterialCategoryActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        idleUntil(() -> tabs.getTabCount() == 2);

        assertEquals("全部", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.name)).getText().toString());
        assertEquals("节日", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.name)).getText().toString());
        assertEquals("20001", server.takeRequest("/material/materialCategoryList", 1000).param("pid"));
        MaterialCategoryItemFragment page = (MaterialCategoryItemFragment) picker.pagerAdapter.getCurrentFragment();
        RecyclerView rows = page.getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        boolean allTabAsked = false; // the pager also loads the page beside it, so both tabs ask
        for (StandInServer.Recorded r : server.requests()) {
            allTabAsked |= "/material/def".equals(r.path) && "7,".equals(r.param("element_id"));
        }
        assertEquals(true, allTabAsked);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 2000);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class, detailIntent).setup().get();
        // On a phone the detail shows its title, the material with the room left, and its confirm's word.
        TextView confirm = detail.findViewById(R.id.btn_confirm);
        assertEquals("确定", confirm.getText().toString());
        Rect shown = onPhone(detail, detail.findViewById(R.id.fl_container));
        assertTrue(shown.top >= onPhone(detail, detail.mTitleBarLayout).bottom && shown.height() > 640);
        assertTrue(onPhone(detail, confirm).height() > 0);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picked.size());
        assertEquals("m1", picked.get(0).product_id);
        assertEquals(true, picker.isFinishing());
    }
}
