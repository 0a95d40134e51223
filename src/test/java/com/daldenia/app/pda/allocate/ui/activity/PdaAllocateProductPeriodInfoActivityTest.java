package com.daldenia.app.pda.allocate.ui.activity;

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
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.daldenia.app.pda.R;
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network2.RetrofitManager;
import app.pda.api.PdaUrls;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The period amounts of a batch good, opened to edit the allocated amount: the department's periods of the
 * good that the server answers are listed with the amount already entered for a period, and confirming
 * hands back the periods with an amount.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaAllocateProductPeriodInfoActivityTest {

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

    private static Map<String, Object> period(String batch, String productDate) {
        Map<String, Object> period = new HashMap<>();
        period.put("batchNum", batch);
        period.put("productDate", productDate);
        period.put("expirateDate", "2027-06-30");
        return period;
    }

    private static int amountOf(List<PdaAllocateProductPeriodInfo> periods, String batch) {
        for (PdaAllocateProductPeriodInfo period : periods) {
            if (batch.equals(period.batchNum) && period.tempAmount > 0) {
                return period.tempAmount;
            }
        }
        return 0;
    }

    @Test
    public void theServersPeriodsAreListedWithTheEnteredAmountAndTheCountedOnesGoBack() throws Exception {
        String path = HttpUrl.get(PdaUrls.productPeriodListUrl).encodedPath();
        server.put(path, Collections.singletonMap("result",
                Arrays.asList(period("B1", "2026-01-01"), period("B2", "2026-02-01"))));

        PdaAllocateProductPeriodInfo entered = new PdaAllocateProductPeriodInfo();
        entered.batchNum = "B1";
        entered.productDate = "2026-01-01";
        entered.expirateDate = "2027-06-30";
        entered.tempAmount = 3;
        // The extras PdaAllocateProductPeriodInfoActivity.start(...) routes with ("padallocateproductperiodcount").
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PdaAllocateProductPeriodInfoActivity.class)
                .putExtra("editType", PdaAllocateProductPeriodInfoActivity.EditType.EDIT_TYPE_1)
                .putExtra("deptCode", "D01")
                .putExtra("goodsCode", "G01")
                .putExtra("periodList", JSON.toJSONString(Collections.singletonList(entered)));
        PdaAllocateProductPeriodInfoActivity screen =
                Robolectric.buildActivity(PdaAllocateProductPeriodInfoActivity.class, intent).setup().get();

        // The list asks for its first page from a post once it is on screen: the main looper turns while it is awaited.
        StandInServer.Recorded query = null;
        for (int i = 0; i < 150 && query == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            query = server.takeRequest(path, 100);
        }
        assertNotNull(query);
        assertTrue(query.body, query.body.contains("\"deptCode\":\"D01\"") && query.body.contains("\"goodsCode\":\"G01\""));

        RecyclerView list = screen.getBinding().recyclerView.getRecyclerView();
        List<?> rows = screen.getBinding().recyclerView.getKWRecyclerLoadMoreAdapter().getData();
        for (int i = 0; i < 50 && (rows.size() < 2 || list.findViewHolderForAdapterPosition(1) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            rows = screen.getBinding().recyclerView.getKWRecyclerLoadMoreAdapter().getData();
            if (rows.size() < 2 || list.findViewHolderForAdapterPosition(1) == null) {
                Thread.sleep(100);
            }
        }
        assertTrue(rows.size() >= 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("B1", ((TextView) first.findViewById(R.id.tv_batch)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("0", ((TextView) second.findViewById(R.id.tv_amount)).getText().toString());

        second.findViewById(R.id.btn_increase).performClick();
        // The periods are asked once on opening: no later answer comes to put the tapped amount back to 0.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals(path)).count());
        assertEquals("1", ((TextView) second.findViewById(R.id.tv_amount)).getText().toString());

        screen.getBinding().tvConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<PdaAllocateProductPeriodInfo> back =
                PdaAllocateProductPeriodInfoActivity.obtainProductPeriodList(shadowOf(screen).getResultIntent());
        assertEquals(3, amountOf(back, "B1"));
        assertEquals(1, amountOf(back, "B2"));
    }
}
