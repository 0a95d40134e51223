package com.daldenia.app.pda.shift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pda.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import shiftapi.PdaShiftApi;
import standin.server.StandInServer;

/**
 * The shift history, opened by its route for a department: the department's shift bills that the
 * server answers are listed. On a phone, the location management's title bar shows its 移位记录, which
 * opens the records of the department the server gave.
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theLocationManagementsRecordsActionShowsAndOpensTheDepartmentsRecords() throws Exception {
        Map<String, Object> dept = new HashMap<>();
        dept.put("storeId", "D01");
        dept.put("storeName", "一号仓");
        dept.put("status", true);
        dept.put("type", "2");
        server.put(HttpUrl.get(PdaShiftApi.PDA_QUERY_CHARGE_DEPARTMENT).encodedPath(),
                Collections.singletonMap("result", Collections.singletonMap("list", Arrays.asList(dept))));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdashiftlocationmanage").navigation(host);
        ActivityController<PdaShiftLocationManageActivity> opened =
                Robolectric.buildActivity(PdaShiftLocationManageActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        PdaShiftLocationManageActivity screen = opened.get();
        TextView store = screen.findViewById(R.id.tv_store_desc);
        for (int i = 0; i < 100 && store.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        TitleBarLayout bar = screen.findViewById(R.id.title_bar);
        TextView records = (TextView) bar.actionView.getChildAt(0);
        assertEquals("移位记录", records.getText().toString());
        assertTrue(records.getGlobalVisibleRect(new Rect()));
        assertNotEquals(((ColorDrawable) bar.getBackground()).getColor(), records.getCurrentTextColor());

        records.performClick();
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertNotNull(history);
        assertEquals(PdaShiftHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("D01", history.getStringExtra(PdaShiftHistoryActivity.DEPT_CODE_KEY));
        opened.pause().stop().destroy();
    }
}
