package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosScreenCase;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inventory.urls.InventoryUrls;
import app.login.UserSession;
import app.pos.inventory.InventoryCache;
import standin.server.StandInServer;

/**
 * The count tables of a stock-count plan (route "pos_check_inventoryplan", opened from the plan list with the plan
 * in InventoryCache): the tables the server has for the plan show with the goods and amounts the app adds up from
 * their lines. At phone size the tables and 复盘任务 show, and 复盘任务 opens the plan's recounts.
 */
@RunWith(RobolectricTestRunner.class)
public class PosCheckInventoryActivityTest extends PosScreenCase {

    @Test
    public void countTablesShowTheirTotals() throws Exception {
        server.put(path(InventoryUrls.countPlanUrl), "{\"result\":{\"countState\":\"0\"}}");
        server.put(path(InventoryUrls.countTableListUrl), "{\"result\":[{\"billNumber\":\"PDD-7\",\"countManName\":\"Li\","
                + "\"detailList\":[{\"goodsCode\":\"G1\",\"amount\":\"2\"},{\"goodsCode\":\"G1\",\"amount\":\"3\"},"
                + "{\"goodsCode\":\"G2\",\"amount\":\"4\"}]}]}");
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-2026-01");
        plan.setDeptCode("S01");
        plan.setDeptName("Store one");
        plan.setCountState("0");
        plan.setUseShelf("0");
        InventoryCache.getInstance().setPlanResultBean(plan);
        LSLoginInfoModel counter = new LSLoginInfoModel();
        counter.setCode("E1001");
        counter.setName("Li");
        counter.setPlatformNum("P01");
        UserSession.getInstance().setLsLoginInfoModel(counter);

        Activity plans = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pos_check_inventoryplan").navigation(plans);
        Intent started = shadowOf(plans).getNextStartedActivity();
        PosCheckInventoryActivity screen = open(PosCheckInventoryActivity.class, started);

        RecyclerView list = screen.recyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        onPhone(screen);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertTrue(shows(row));
        assertEquals("PD-2026-01", ((TextView) screen.findViewById(screen.getResources()
                .getIdentifier("tv_plan_num", "id", screen.getPackageName()))).getText().toString());
        assertEquals("PDD-7", text(row, "tv_inventory_num"));
        assertEquals("2", text(row, "tv_check_commodity"));
        assertEquals("9", text(row, "tv_check_num"));
        StandInServer.Recorded request = server.takeRequest(path(InventoryUrls.countTableListUrl), 0);
        assertTrue(request.body, request.body.contains("\"planBillnum\":\"PD-2026-01\""));

        TextView recheck = screen.findViewById(R.id.tv_recheck_inventory);
        assertEquals("复盘任务", recheck.getText().toString());
        assertTrue(shows(recheck));
        recheck.performClick();
        // The bound click takes the next one only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent recounts = shadowOf(screen).getNextStartedActivity();
        assertEquals(PosRecheckInventoryPlanActivity.class.getName(), recounts.getComponent().getClassName());
        assertEquals("PD-2026-01", recounts.getStringExtra("planBillNum"));
    }

    private static String text(View row, String idName) {
        TextView view = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
        return view.getText().toString();
    }
}
