package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import app.inventory.urls.InventoryUrls;
import app.login.UserSession;
import app.network2.RetrofitManager;
import app.pos.inventory.InventoryCache;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * A new count table of an open plan (route "pos_inventory_entry"): two goods found by their bar codes in the server
 * stand-in, counted 3 and 2 (the second counted again with 4 more), are submitted as the table's lines with the
 * amounts the app adds up.
 */
@RunWith(RobolectricTestRunner.class)
public class PosInventoryEntryActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel counter = new LSLoginInfoModel();
        counter.setCode("E1001");
        counter.setName("Li");
        counter.setPlatformNum("P01");
        UserSession.getInstance().setLsLoginInfoModel(counter);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    private static String path(String url) {
        return URI.create(url).getPath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scanAndCount(PosInventoryEntryActivity screen, String goodsJson, String barCode, String count)
            throws InterruptedException {
        server.put(path(InventoryUrls.goodInfoUrl), "{\"result\":[" + goodsJson + "]}");
        int before = server.requests().size();
        screen.contentEditText.setText(barCode);
        screen.searchButton.performClick();
        waitFor(() -> server.requests().size() > before && screen.selectedGoods != null);
        assertNotNull(screen.selectedGoods);
        ((EditText) screen.numberEditText).setText(count);
        screen.ensureButton.performClick();
    }

    @Test
    public void countsOfTwoGoodsArePostedAsTheTablesLines() throws Exception {
        server.put(path(InventoryUrls.inventoryBillNumberUrl), "{\"result\":\"PDD-9\"}");
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-2026-01");
        plan.setDeptCode("S01");
        plan.setDeptName("Store one");
        plan.setCountState("0");
        plan.setCountType("0");
        plan.setIsPlate("1");
        plan.setType("0");
        plan.setUseShelf("0");
        InventoryCache.getInstance().setPlanResultBean(plan);

        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosInventoryEntryActivity.class)
                .putExtra("planResultBean", plan).putExtra("isOpen", true).putExtra("countState", true);
        PosInventoryEntryActivity screen = Robolectric.buildActivity(PosInventoryEntryActivity.class, started).setup().get();
        waitFor(() -> screen.planResult.getBeginTime() != null);

        String milk = "{\"goodsCode\":\"G1\",\"goodsName\":\"Milk\",\"barCode\":\"690001\",\"baseUnit\":\"box\","
                + "\"batchGoodsIs\":\"0\",\"stockAmount\":\"10\"}";
        String tea = "{\"goodsCode\":\"G2\",\"goodsName\":\"Tea\",\"barCode\":\"690002\",\"baseUnit\":\"bag\","
                + "\"batchGoodsIs\":\"0\",\"stockAmount\":\"5\"}";
        scanAndCount(screen, milk, "690001", "3");
        scanAndCount(screen, tea, "690002", "2");
        scanAndCount(screen, tea, "690002", "4");
        assertEquals(2, screen.adapter.getData().size());

        server.put(path(InventoryUrls.saveCountTableUrl), "{}");
        screen.findViewById(screen.getResources().getIdentifier("tv_submit", "id", screen.getPackageName())).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(path(InventoryUrls.saveCountTableUrl))));

        StandInServer.Recorded posted = server.takeRequest(path(InventoryUrls.saveCountTableUrl), 0);
        JSONObject form = JSON.parseObject(posted.body);
        assertEquals("PD-2026-01", form.getString("planBillnum"));
        assertEquals("PDD-9", form.getString("billNumber"));
        assertEquals("E1001", form.getString("countMancode"));
        JSONArray lines = form.getJSONArray("countTableDetail");
        assertEquals(2, lines.size());
        assertTrue(posted.body, lines.getJSONObject(0).getString("goodsCode").equals("G2")
                && lines.getJSONObject(0).getString("amount").equals("6"));
        assertTrue(posted.body, lines.getJSONObject(1).getString("goodsCode").equals("G1")
                && lines.getJSONObject(1).getString("amount").equals("3"));
    }
}
