package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import app.inventory.urls.InventoryUrls;
import app.login.UserSession;
import app.network2.RetrofitManager;
import app.pos.inventory.InventoryCache;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The stock-count plan list (route "pos_inventoryplan_v2"): the open plans of the month that the server has show
 * with their store (a plan of a part of the stock with the link to its scope); 查看损益 opens the plan's profit and
 * loss page; tapping a plan keeps it as the plan being counted.
 */
@RunWith(RobolectricTestRunner.class)
public class PosInventoryPlanActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void plansOfTheMonthShowAndATapKeepsThePlan() throws Exception {
        server.put(URI.create(InventoryUrls.countPlanListUrl).getPath(), "{\"result\":[{\"planBillNum\":\"PD-2026-12\","
                + "\"deptCode\":\"S01\",\"deptName\":\"Store one\",\"countState\":\"0\",\"countType\":\"0\","
                + "\"createUserName\":\"Wang\",\"remark\":\"year end\",\"hasPlButton\":true},"
                + "{\"planBillNum\":\"PD-2026-12B\",\"deptCode\":\"S01\",\"deptName\":\"Store one\","
                + "\"countState\":\"0\",\"countType\":\"1\",\"createUserName\":\"Li\"}]}");
        LSLoginInfoModel counter = new LSLoginInfoModel();
        counter.setCode("E1001");
        counter.setMobile("13800000000");
        counter.setPlatformNum("P01");
        UserSession.getInstance().setLsLoginInfoModel(counter);

        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosInventoryPlanActivity.class);
        PosInventoryPlanActivity screen = Robolectric.buildActivity(PosInventoryPlanActivity.class, started).setup().get();

        RecyclerView list = screen.recyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while ((screen.adapter.getData() == null || screen.adapter.getData().isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("PD-2026-12", text(row, "tv_num"));
        assertEquals("[S01]Store one", text(row, "tv_depart"));
        assertEquals("Wang", text(row, "tv_create_person"));
        assertEquals("查看盘点范围", text(list.getChildAt(1), "tv_look_pandian_scope"));
        TextView profitAndLoss = row.findViewById(R.id.tv_goto_sunyi);
        assertEquals("查看损益", profitAndLoss.getText().toString());
        assertTrue(profitAndLoss.isShown() && profitAndLoss.getHeight() > 0);
        StandInServer.Recorded request = server.takeRequest(URI.create(InventoryUrls.countPlanListUrl).getPath(), 0);
        assertTrue(request.body, request.body.contains("\"countState\":\"0\"") && request.body.contains("13800000000"));

        profitAndLoss.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertTrue(page.toUri(0), page.toUri(0).contains("checkProfitAndLoss"));

        row.performClick();
        assertEquals("PD-2026-12", InventoryCache.getInstance().getPlanResultBean().getPlanBillNum());
        assertSame(InventoryCache.getInstance().getPlanResultBean(), screen.adapter.getData().get(0));
        assertTrue(screen.adapter.getData().get(0).isSelect());
    }

    private static String text(View row, String idName) {
        TextView view = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
        return view.getText().toString();
    }
}
