package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pandian.databinding.PosRecheckPlanItemLayoutBinding;
import com.quarinex.pandian.databinding.PosRecheckPlanTabItemLayoutBinding;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import app.inventory.urls.InventoryUrls;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The recheck tasks of a count plan (route "pos_recheck_inventory_plan", opened with the plan and the store): the
 * pending tasks the server answers show with their goods and counted amounts, and the pending tab counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class PosRecheckInventoryPlanActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void pendingTasksShowWithTheirCount() throws Exception {
        String tasks = URI.create(InventoryUrls.queryCountTaskUrl).getPath();
        server.put(tasks, "{\"pageCond\":{\"count\":2},\"list\":[{\"goodsName\":\"Milk\",\"goodsNo\":\"G01\",\"countAmount\":\"3\"},"
                + "{\"goodsName\":\"Bread\",\"goodsNo\":\"G02\",\"countAmount\":\"5\"}]}");
        Activity plans = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pos_recheck_inventory_plan").withString("planBillNum", "PD-1")
                .withString("deptCode", "S01").navigation(plans);
        Intent started = shadowOf(plans).getNextStartedActivity();
        PosRecheckInventoryPlanActivity screen = Robolectric.buildActivity(PosRecheckInventoryPlanActivity.class, started)
                .setup().visible().get();

        RecyclerView rows = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            PosRecheckInventoryPlanActivity.InnerPagerAdapter pages =
                    (PosRecheckInventoryPlanActivity.InnerPagerAdapter) screen.getBinding().viewPager.getAdapter();
            if (pages.getPagerBindingMap().get(1) != null) {
                rows = pages.getPagerBindingMap().get(1).recyclerView.getRecyclerView();
                layout(rows);
                if (rows.getChildCount() >= 2) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        assertTrue(rows != null && rows.getChildCount() >= 2);
        PosRecheckPlanItemLayoutBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals("Milk", first.tvName.getText().toString());
        assertEquals("3", first.tvAmount.getText().toString());
        PosRecheckPlanItemLayoutBinding second = DataBindingUtil.getBinding(rows.getChildAt(1));
        assertEquals("Bread", second.tvName.getText().toString());
        StandInServer.Recorded asked = server.takeRequest(tasks, 0);
        assertTrue(asked.body, asked.body.contains("\"planBillNum\":\"PD-1\"") && asked.body.contains("\"deptCode\":\"S01\""));
        PosRecheckPlanTabItemLayoutBinding pending = (PosRecheckPlanTabItemLayoutBinding) screen.getBinding().tabLayout.getTabAt(0).getTag();
        assertEquals("待复盘(2)", pending.tabItemTitle.getText().toString());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }
}
