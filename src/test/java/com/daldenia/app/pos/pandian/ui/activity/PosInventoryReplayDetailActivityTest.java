package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputDialog;
import com.google.gson.Gson;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pandian.R;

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
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The recount of one good (route "pos_inventory_replay_detail", opened from the recount tasks with the task and the
 * plan): a batch count typed in gives the good's total as the sum of its batches, and confirming posts the total
 * with each batch's count.
 */
@RunWith(RobolectricTestRunner.class)
public class PosInventoryReplayDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel counter = new LSLoginInfoModel();
        counter.setCode("E1001");
        counter.setName("Li");
        UserSession.getInstance().setLsLoginInfoModel(counter);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void typedBatchCountsSumToTheTotalThatIsPosted() throws Exception {
        PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean task = new Gson().fromJson("{\"taskId\":\"T9\","
                + "\"goodsCode\":\"G1\",\"goodsType\":\"1\",\"useShelf\":\"1\",\"countAmount\":\"8\",\"goodsInfoAppList\":["
                + "{\"batchNum\":\"B1\",\"countAmountX\":\"3\"},{\"batchNum\":\"B2\",\"countAmountX\":\"5\"}]}",
                PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.class);
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-2026-12");
        plan.setDeptCode("S01");
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosInventoryReplayDetailActivity.class)
                .putExtra("itemInfo", task).putExtra("planResultBean", plan);
        PosInventoryReplayDetailActivity screen =
                Robolectric.buildActivity(PosInventoryReplayDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean first = screen.adapter.getData().get(0);
        screen.handler.editItemCount(first);
        shadowOf(Looper.getMainLooper()).idle();
        PosInventoryInputDialog dialog = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PosInventoryInputDialog) dialog = (PosInventoryInputDialog) fragment;
        }
        assertNotNull(dialog);
        assertEquals("确定", ((TextView) dialog.getView().findViewById(R.id.btnConfirm)).getText().toString());
        ((EditText) dialog.getView().findViewById(R.id.tv_message)).setText("7");
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", screen.viewModel.listItem.getValue().getCountAmount());

        screen.handler.saveInventory();
        String path = URI.create(InventoryUrls.saveRecountPlanUrl).getPath();
        StandInServer.Recorded saved = null;
        long end = System.currentTimeMillis() + 5000;
        while (saved == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = server.takeRequest(path, 20);
        }
        assertNotNull(saved);
        assertTrue(saved.body, saved.body.contains("\"ordinaryAmount\":\"12\""));
        assertTrue(saved.body, saved.body.contains("\"amount\":\"7\"") && saved.body.contains("\"amount\":\"5\""));
        assertTrue(saved.body, saved.body.contains("\"planBillNum\":\"PD-2026-12\""));
        // The save's answer is handled here (the screen closes), not in the test that runs next.
        while (!screen.isFinishing() && System.currentTimeMillis() < end + 5000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
