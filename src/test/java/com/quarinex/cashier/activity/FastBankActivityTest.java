package com.quarinex.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network2.RetrofitManager;
import config.ApiPaths;
import config.ConfigStore;
import io.reactivex.subjects.PublishSubject;
import standin.server.StandInServer;

/**
 * The Kuaiqian bank page (pay type 41): the cashier's pay screen opens it with the bank's page; once the page reaches
 * its pay-success link it closes, and the order's pay state, asked of the server, tells the cashier it was paid.
 */
@RunWith(RobolectricTestRunner.class)
public class FastBankActivityTest {

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void thePaySuccessLinkClosesThePageAndThePaidStateIsReported() throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        server.put(Uri.parse(ApiPaths.QUERY_PAY_STATUS).getPath(), "{\"status\":2}");
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PublishSubject<Integer> subject = PublishSubject.create();
        List<Integer> results = new ArrayList<>();
        subject.subscribe(results::add);
        BiretaiCashierActivity.start(cashier, "O1001", "P1", "{\"html\":\"<form>bank</form>\"}", 41, subject);
        ActivityController<BiretaiCashierActivity> payment =
                Robolectric.buildActivity(BiretaiCashierActivity.class, shadowOf(cashier).getNextStartedActivity()).setup();

        Intent started = shadowOf(payment.get()).getNextStartedActivity();
        assertEquals(FastBankActivity.class.getName(), started.getComponent().getClassName());
        payment.pause().stop();
        FastBankActivity page = Robolectric.buildActivity(FastBankActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = page.getWebview();
        assertEquals("<form>bank</form>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://bank.example/paysuccess"));
        assertTrue(page.isFinishing());

        payment.restart().resume();
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(1), results);
    }
}
