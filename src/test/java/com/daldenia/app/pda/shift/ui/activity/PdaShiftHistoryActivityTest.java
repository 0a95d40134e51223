package com.daldenia.app.pda.shift.ui.activity;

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

import com.daldenia.app.pda.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import shiftapi.PdaShiftApi;
import standin.server.StandInServer;

/**
 * The shift history, opened by its route for a department: the department's shift bills that the
 * server answers are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaShiftHistoryActivityTest {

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
    public void theDepartmentsShiftBillsAreListed() throws Exception {
        Map<String, Object> bill = new HashMap<>();
        bill.put("billNumber", "YW20261201001");
        bill.put("deptCode", "D01");
        bill.put("deptName", "一号仓");
        bill.put("stockCount", "3.0");
        Map<String, Object> page = new HashMap<>();
        page.put("list", Arrays.asList(bill));
        String path = HttpUrl.get(PdaShiftApi.ApiUrls.PDA_QUERY_LIST_WITH_PAGE).encodedPath();
        server.put(path, page);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdaShiftHistoryActivity.Companion.navigateToHistory(host, "D01");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PdaShiftHistoryActivity.class.getName(), intent.getComponent().getClassName());
        PdaShiftHistoryActivity screen = Robolectric.buildActivity(PdaShiftHistoryActivity.class, intent).setup().get();

        StandInServer.Recorded query = null;
        for (int i = 0; i < 150 && query == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            query = server.takeRequest(path, 100);
        }
        assertNotNull(query);
        assertTrue(query.body, query.body.contains("\"deptCode\":\"D01\""));

        RecyclerView list = screen.getBinding().bbsView.getRecyclerView();
        TextView billNumber = null;
        for (int i = 0; i < 100 && billNumber == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            if (list.getChildCount() > 0) {
                billNumber = list.getChildAt(0).findViewById(R.id.tv_bill_number);
            }
            if (billNumber == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(billNumber);
        assertEquals("单号：YW20261201001", billNumber.getText().toString());
    }
}
