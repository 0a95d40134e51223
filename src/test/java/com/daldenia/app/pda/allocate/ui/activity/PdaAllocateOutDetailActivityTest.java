package com.daldenia.app.pda.allocate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.model.PdaAllocateDetailItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import app.pda.api.PdaUrls;
import app.redeploy.RedeployUrls;
import config.ConfigStore;
import okhttp3.HttpUrl;
import prefs.SpUtils;
import standin.server.StandInServer;

/**
 * An allocation out, opened by its route as the out home's add action opens it: the new bill gets its number
 * from the server, takes its goods from the order chosen on the order screen, counts the goods scanned into
 * its scan field against them, refuses a code not on the order with its message, and posts the allocation.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaAllocateOutDetailActivityTest {

    private static final String ORDER = "{\"id\":\"O1\",\"billNumber\":\"DD001\",\"deptCode\":\"D01\",\"deptName\":\"一号店\","
            + "\"inDeptCode\":\"D02\",\"inDeptName\":\"二号店\",\"outDeptType\":\"0\",\"inDeptType\":\"0\",\"detailList\":["
            + "{\"barCode\":\"6901001\",\"goodsCode\":\"G1\",\"goodsName\":\"goods G1\",\"amount\":5,\"purchPrice\":\"2\"},"
            + "{\"barCode\":\"6901002\",\"goodsCode\":\"G2\",\"goodsName\":\"goods G2\",\"amount\":2,\"purchPrice\":\"3\"}]}";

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

    private static String path(String url) {
        return HttpUrl.get(url).encodedPath();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                Thread.sleep(50);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean showsMessage(Activity screen, String message) {
        for (Fragment fragment : ((PdaAllocateOutDetailActivity) screen).getSupportFragmentManager().getFragments()) {
            Bundle args = fragment.getArguments();
            if (fragment instanceof BaseConfirmDialog && args != null) {
                for (String key : args.keySet()) {
                    if (message.equals(String.valueOf(args.get(key)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void scan(PdaAllocateOutDetailActivity screen, String code) {
        screen.getBinding().etScan.setText(code);
        screen.getBinding().etScan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int counted(PdaAllocateOutDetailActivity screen, String goodsCode) {
        for (PdaAllocateDetailItem item : screen.mAdapter.getData()) {
            if (goodsCode.equals(item.getGoodsCode())) {
                return item.getOutProductCount();
            }
        }
        return -1;
    }

    @Test
    public void scannedGoodsAreCountedAgainstTheOrderAndTheAllocationIsPosted() throws Exception {
        server.put(path(PdaUrls.billNumberUrl), "{\"result\":\"DB20261216001\"}");
        server.put(path(RedeployUrls.orderListUrl), "{\"result\":[{\"id\":\"O1\",\"billNumber\":\"DD001\"}]}");
        server.put(path(RedeployUrls.newOrderUrl), "{\"result\":" + ORDER + "}");
        server.put(path(RedeployUrls.redeployAdjustSaveUrl), "{\"result\":{\"id\":\"B1\"}}");
        // Each scan adds one, rather than opening the count window.
        SpUtils.putBoolean(ApplicationProvider.getApplicationContext(), PdaAllocateSettingActivity.KEY_PDA_SP,
                PdaAllocateSettingActivity.KEY_IS_SHOW_COUNT_CONFIRM_WINDOW, false);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdaallocateoutdetail").navigation(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PdaAllocateOutDetailActivity.class.getName(), intent.getComponent().getClassName());
        PdaAllocateOutDetailActivity screen = Robolectric.buildActivity(PdaAllocateOutDetailActivity.class, intent).setup().get();
        waitFor(() -> {
            screen.getBinding().executePendingBindings();
            return screen.getBinding().tvBillNumber.getText().toString().equals("单号：DB20261216001");
        });

        // The order is chosen on the order screen, which fetches it from the server.
        screen.getBinding().tvOrder.performClick();
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        PdaAllocateOriginalOrderActivity orders =
                Robolectric.buildActivity(PdaAllocateOriginalOrderActivity.class, choose.intent).setup().get();
        RecyclerView list = orders.getBinding().qBodyBbs.recyclerView;
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && first.itemView.findViewById(R.id.cl_item) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item).performClick();
        waitFor(() -> shadowOf(orders).getResultIntent() != null);
        shadowOf(screen).receiveResult(choose.intent, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, counted(screen, "G1"));

        scan(screen, "6901001");
        scan(screen, "6901001");
        scan(screen, "6901001");
        scan(screen, "6901002");
        assertEquals(3, counted(screen, "G1"));
        assertEquals(1, counted(screen, "G2"));

        scan(screen, "7000000");
        assertTrue(showsMessage(screen, "原单中没有该商品"));
        assertEquals(2, screen.mAdapter.getData().size());

        screen.getBinding().tvSubmit.performClick();
        StandInServer.Recorded[] saved = new StandInServer.Recorded[1];
        waitFor(() -> {
            try {
                saved[0] = server.takeRequest(path(RedeployUrls.redeployAdjustSaveUrl), 50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return saved[0] != null;
        });
        JsonObject param = JsonParser.parseString(saved[0].body).getAsJsonObject().getAsJsonObject("param");
        assertEquals("DD001", param.get("orderBillNumber").getAsString());
        assertEquals("DB20261216001", param.get("billNumber").getAsString());
        JsonArray goods = param.getAsJsonArray("detailList");
        assertEquals(2, goods.size());
        assertEquals("G1", goods.get(0).getAsJsonObject().get("goodsCode").getAsString());
        assertEquals(3, goods.get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals(1, goods.get(1).getAsJsonObject().get("amount").getAsInt());
        waitFor(screen::isFinishing);
    }

    @Test
    public void anAuditedBillFromTheListIsOnlyShown() throws Exception {
        server.put(path(RedeployUrls.redeployOutUrl), "{\"result\":{\"id\":\"B7\",\"billNumber\":\"DB7\",\"billState\":1,"
                + "\"deptCode\":\"D01\",\"inDeptCode\":\"D02\",\"detailList\":[{\"barCode\":\"6901001\",\"goodsCode\":\"G1\",\"amount\":4}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdaallocateoutdetail").withString("key_bill_id", "B7").navigation(host);
        PdaAllocateOutDetailActivity screen =
                Robolectric.buildActivity(PdaAllocateOutDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> counted(screen, "G1") == 4);
        StandInServer.Recorded query = server.takeRequest(path(RedeployUrls.redeployOutUrl), 1000);
        assertTrue(query.body, query.body.contains("\"id\":\"B7\""));
        // Accepted for audit: neither saved nor added to any more.
        screen.getBinding().executePendingBindings();
        assertEquals(android.view.View.GONE, screen.getBinding().buttons.getVisibility());

        scan(screen, "6901001");
        assertEquals(4, counted(screen, "G1"));
    }
}
