package com.daldenia.app.pda.shift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pda.R;
import com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import shiftapi.PdaShiftApi;
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp;
import org.robolectric.shadows.ShadowActivity;
import standin.server.StandInServer;

/**
 * A new shift bill, opened by its route for a department: the screen asks the server for a shift bill
 * number and shows it with the department; a counted good handed back by its edit screen is saved as moved
 * from its out location to its in location; the out and in locations picked on the location dialog, from the
 * department's list of all locations, are the bill's.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaShiftAddActivityTest {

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

    private PdaShiftAddActivity openBill(String path) throws Exception {
        server.put(path, "YW20261216001");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdaShiftAddActivity.Companion.start(host, "D01", "一号仓");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PdaShiftAddActivity.class.getName(), intent.getComponent().getClassName());
        PdaShiftAddActivity screen = Robolectric.buildActivity(PdaShiftAddActivity.class, intent).setup().get();

        String shown = "";
        for (int i = 0; i < 100 && !shown.contains("YW20261216001"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            screen.getBinding().executePendingBindings();
            shown = screen.getBinding().tvBillNumber.getText().toString();
            if (!shown.contains("YW20261216001")) {
                Thread.sleep(100);
            }
        }
        assertEquals("单号：YW20261216001", shown);
        return screen;
    }

    @Test
    public void aNewShiftBillGetsItsNumberFromTheServer() throws Exception {
        String path = HttpUrl.get(PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER).encodedPath();
        PdaShiftAddActivity screen = openBill(path);

        StandInServer.Recorded query = server.takeRequest(path, 5000);
        assertNotNull(query);
        assertTrue(query.body, query.body.contains("103"));
        assertEquals("一号仓", screen.getBinding().tvDept.getText().toString());
        // Before any good the goods list, which the screen fills itself, has no 加载中… layer over it.
        assertFalse(screen.getBinding().recyclerView.getEmptyLayout().isShown());
    }

    /** Picks the location in that row of the all-locations list opened from the location dialog of that field. */
    private void chooseLocation(PdaShiftAddActivity screen, TextView field, int row) throws Exception {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PdaShiftChooseLocationDialog dialog = null;
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            dialog = shown instanceof PdaShiftChooseLocationDialog ? (PdaShiftChooseLocationDialog) shown : dialog;
        }
        dialog.getBinding().tvLocation.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        PdaShiftLocationAllListActivity locations =
                Robolectric.buildActivity(PdaShiftLocationAllListActivity.class, opened.intent).setup().get();
        RecyclerView rows = locations.getBinding().recyclerView.getRecyclerView();
        for (int i = 0; i < 200 && rows.findViewHolderForAdapterPosition(row) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The list has room below the search bar on the screen, and every location is a row of it.
        assertTrue(rows.getHeight() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(screen).receiveResult(opened.intent, shadowOf(locations).getResultCode(), shadowOf(locations).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().tvConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().executePendingBindings();
    }

    @Test
    public void theOutAndInLocationsChosenOnTheDialogReachTheBill() throws Exception {
        server.put(HttpUrl.get(PdaShiftApi.ApiUrls.PDA_ALL_LOCATION).encodedPath(), "[{\"locationCode\":\"A01\","
                + "\"locationName\":\"一排\",\"warehouseCode\":\"W1\",\"amount\":\"5\"},{\"locationCode\":\"B02\","
                + "\"locationName\":\"二排\",\"warehouseCode\":\"W1\",\"amount\":\"0\"}]");
        PdaShiftAddActivity screen = openBill(HttpUrl.get(PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER).encodedPath());

        chooseLocation(screen, screen.getBinding().tvOutLocation, 0);
        chooseLocation(screen, screen.getBinding().tvInLocation, 1);

        assertEquals("移出：A01 一排", screen.getBinding().tvOutLocation.getText().toString());
        assertEquals("移入：B02 二排", screen.getBinding().tvInLocation.getText().toString());
        assertEquals("D01", JSONObject.parseObject(server.takeRequest(
                HttpUrl.get(PdaShiftApi.ApiUrls.PDA_ALL_LOCATION).encodedPath(), 0).body).getString("deptCode"));
    }

    private static PdaShiftLocationInfo location(String code) {
        PdaShiftLocationInfo location = new PdaShiftLocationInfo();
        location.setLocationCode(code);
        location.setLocationName("储位" + code);
        return location;
    }

    /** A good counted at its out location A01 (three of it) to go to B02, handed to the bill by its edit screen. */
    private static void addCountedGood(PdaShiftAddActivity screen) {
        PdaShiftQueryGoodInfoResp good = new PdaShiftQueryGoodInfoResp();
        good.setGoodsCode("G1");
        // Three are counted at the out location; the edit screen moves them all unless told otherwise.
        PdaShiftLocationInfo out = location("A01");
        out.setAmount(3.0);
        good.setOutLocatioin(out);
        good.setInLocation(location("B02"));

        // The good goes through its edit screen, which hands it back to the bill.
        screen.startGoodsInfoEdit(good);
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        PdaShiftProductEditActivity editScreen = Robolectric.buildActivity(PdaShiftProductEditActivity.class, edit.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editScreen.getBinding().btnSubmit.performClick();
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editScreen).getResultCode(), shadowOf(editScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCountedGoodIsMovedFromItsOutLocationToItsInLocation() throws Exception {
        PdaShiftAddActivity screen = openBill(HttpUrl.get(PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER).encodedPath());
        addCountedGood(screen);

        String save = HttpUrl.get(PdaShiftApi.ApiUrls.PDA_SAVE).encodedPath();
        screen.getBinding().btnSave.performClick();
        StandInServer.Recorded saved = null;
        for (int i = 0; i < 100 && saved == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = server.takeRequest(save, 100);
        }
        assertNotNull(saved);
        assertTrue(saved.body, saved.body.contains("\"goods_code\":\"G1\"") && saved.body.contains("\"amount\":3")
                && saved.body.contains("\"location_code\":\"A01\"") && saved.body.contains("\"inLocCode\":\"B02\""));
    }

    @Test
    public void aGoodAddedToTheBillShowsAsItsRow() throws Exception {
        PdaShiftAddActivity screen = openBill(HttpUrl.get(PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER).encodedPath());
        addCountedGood(screen);
        screen.getBinding().executePendingBindings();
        View window = screen.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);

        assertEquals("共1项 3件商品", screen.getBinding().tvStatistics.getText().toString());
        View row = screen.getBinding().recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isShown() && row.getHeight() > 0);
        assertEquals("G1", ((TextView) row.findViewById(R.id.tv_goods_text)).getText().toString());
        // Nothing lies over the row: the list's loading layer (加载中…) is down.
        assertFalse(screen.getBinding().recyclerView.getEmptyLayout().isShown());
    }

    @Test
    public void aScannedCodeLooksItsGoodsUp() throws Exception {
        PdaShiftAddActivity screen = openBill(HttpUrl.get(PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER).encodedPath());

        // A scanner types the code and sends the enter key: the goods list opens on that code.
        screen.getBinding().etSearch.setText("6901234567892");
        screen.getBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PdaShiftProductListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals("6901234567892", list.intent.getStringExtra(PdaShiftProductListActivity.KEY_SEARCH_WORD));
    }
}
