package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pandian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;

import app.inventory.urls.InventoryUrls;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The recount tasks of a stock-count plan (route "pos_inventory_replay", opened with the plan): the tasks the
 * server has for the plan show with their good and state.
 */
@RunWith(RobolectricTestRunner.class)
public class PosInventoryReplayActivityTest {

    private StandInServer server;
    private ActivityController<PosInventoryReplayActivity> opened;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel counter = new LSLoginInfoModel();
        counter.setCode("E1001");
        counter.setMobile("13800000000");
        UserSession.getInstance().setLsLoginInfoModel(counter);
    }

    @After
    public void tearDown() {
        // The screen watches the app-wide recount refresh (a recount saved in any later test) until it is destroyed.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void thePlansRecountTasksShow() throws Exception {
        String path = URI.create(InventoryUrls.searchRecountPlanUrl).getPath();
        server.put(path, "{\"result\":{\"dataList\":{\"list\":[{\"taskId\":\"T1\",\"goodsName\":\"Milk\",\"goodsCode\":\"G1\","
                + "\"taskStateName\":\"To recount\"},{\"taskId\":\"T2\",\"goodsName\":\"Rice\",\"goodsCode\":\"G2\","
                + "\"taskStateName\":\"Recounted\"}]}}}");
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-2026-12");
        plan.setDeptCode("S01");
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosInventoryReplayActivity.class)
                .putExtra("planResultBean", plan);
        opened = Robolectric.buildActivity(PosInventoryReplayActivity.class, started).setup();
        PosInventoryReplayActivity screen = opened.get();

        RecyclerView list = screen.getBinding().recyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(1);
        assertNotNull(row);
        assertEquals("Rice G2", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Recounted", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        StandInServer.Recorded query = server.takeRequest(path, 0);
        assertTrue(query.body, query.body.contains("\"planBillNum\":\"PD-2026-12\"") && query.body.contains("\"authType\":\"self\""));
    }
}
