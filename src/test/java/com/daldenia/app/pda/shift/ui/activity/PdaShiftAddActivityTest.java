package com.daldenia.app.pda.shift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import standin.server.StandInServer;

/**
 * A new shift bill, opened by its route for a department: the screen asks the server for a shift bill
 * number and shows it with the department.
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

    @Test
    public void aNewShiftBillGetsItsNumberFromTheServer() throws Exception {
        String path = HttpUrl.get(PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER).encodedPath();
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

        StandInServer.Recorded query = server.takeRequest(path, 5000);
        assertNotNull(query);
        assertTrue(query.body, query.body.contains("103"));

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
        assertEquals("一号仓", screen.getBinding().tvDept.getText().toString());
    }
}
