package com.daldenia.app.pda.shift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.router.KWRouter;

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
 * from its out location to its in location.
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

        new KWRouter.Builder()
                .setApplication(ApplicationProvider.getApplicationContext())
                .setAutoRegister(false)
                .kwAddTables("com.quarinex.android.annotation.routes.KW$$KRoute$$module_pda")
                .build();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdaShiftAddActivity.Companion.start(host, "D01", "一号仓");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PdaShiftAddActivity.class.getName(), intent.getComponent().getClassName());
        PdaShiftAddActivity screen = Robolectric.buildActivity(PdaShiftAddActivity.class, intent).setup().get();

        String shown = "";
        for (int i = 0; i < 50 && !shown.contains("YW20261216001"); i++) {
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
    }

    private static PdaShiftLocationInfo location(String code) {
        PdaShiftLocationInfo location = new PdaShiftLocationInfo();
        location.setLocationCode(code);
        location.setLocationName("储位" + code);
        return location;
    }

    @Test
    public void aCountedGoodIsMovedFromItsOutLocationToItsInLocation() throws Exception {
        PdaShiftAddActivity screen = openBill(HttpUrl.get(PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER).encodedPath());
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

        String save = HttpUrl.get(PdaShiftApi.ApiUrls.PDA_SAVE).encodedPath();
        screen.getBinding().btnSave.performClick();
        StandInServer.Recorded saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = server.takeRequest(save, 100);
        }
        assertNotNull(saved);
        assertTrue(saved.body, saved.body.contains("\"goods_code\":\"G1\"") && saved.body.contains("\"amount\":3")
                && saved.body.contains("\"location_code\":\"A01\"") && saved.body.contains("\"inLocCode\":\"B02\""));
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
