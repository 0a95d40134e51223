package com.daldenia.app.pda.check.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daldenia.app.pda.model.PdaBill;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.ListAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import pdacheck.PdaCheckUrls;
import standin.server.StandInServer;

/**
 * The purchase orders of check-to-store's order reference (route "checkpurchaseorderlist"): the orders the server
 * answers are listed once, page 1 asked for once on opening (the screen asks it through its list); a typed word searched
 * from the keyboard or the 搜索 button asks for page 1 with that word, and the orders found are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaCheckOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp().put(HttpUrl.get(PdaCheckUrls.orderListUrl).encodedPath(),
                "{\"result\":{\"pageCond\":{\"count\":2},\"list\":[{\"billNumber\":\"CG001\",\"supplierName\":\"甲\"},"
                        + "{\"billNumber\":\"CG002\",\"supplierName\":\"乙\"}]}}");
        RetrofitManager.setRetrofit(null);
        ListAnswers.install();
    }

    @After
    public void tearDown() {
        ListAnswers.uninstall();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static List<String> listed(AbsBBSRecyclerView<?, ?> list) {
        List<String> numbers = new ArrayList<>();
        for (Object bill : list.getKWRecyclerLoadMoreAdapter().getData()) {
            numbers.add(((PdaBill) bill).getBillNumber());
        }
        return numbers;
    }

    @Test
    public void theServersOrdersAreListedOnceAndASearchListsTheOrdersFound() throws Exception {
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        PdaCheckOrderListActivity.Companion.start(store, 7,
                new PdaCheckOrderListActivity.PdaOrderListParameter("D01", 1, "S01", false));
        Intent started = shadowOf(store).getNextStartedActivity();
        PdaCheckOrderListActivity screen = Robolectric.buildActivity(PdaCheckOrderListActivity.class, started).setup().get();
        ListAnswers.awaitAll();
        AbsBBSRecyclerView<?, ?> list = screen.getBinding().listView;
        assertEquals(List.of("CG001", "CG002"), listed(list));

        String path = HttpUrl.get(PdaCheckUrls.orderListUrl).encodedPath();
        assertEquals(1, StandInServer.start().requests().stream().filter(call -> call.path.equals(path)).count());
        StandInServer.start().put(path, "{\"result\":{\"list\":[{\"billNumber\":\"CG-701\"},{\"billNumber\":\"CG-702\"}]}}");
        screen.getBinding().etSearchStr.setText("CG-70");
        screen.getBinding().etSearchStr.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListAnswers.awaitAll();
        assertEquals(List.of("CG-701", "CG-702"), listed(list));
        int sent = StandInServer.start().requests().size();
        screen.getBinding().tvSearch.performClick();
        ListAnswers.awaitAll();
        List<StandInServer.Recorded> calls = StandInServer.start().requests();
        assertEquals(sent + 1, calls.size());
        assertTrue(calls.get(sent).body, calls.get(sent).path.equals(path) && calls.get(sent).body.contains("\"billkey\":\"CG-70\"")
                && calls.get(sent).body.contains("\"page\":1"));
    }
}
