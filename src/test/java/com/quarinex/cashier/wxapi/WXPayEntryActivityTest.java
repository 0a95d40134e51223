package com.quarinex.cashier.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.appcashier.eventbus.WxPayEvent;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBusHelper;
import wxpay.PayResult;

/**
 * WeChat's answer to a payment comes to the app's WXPayEntryActivity, which tells the pay screens (WxPayEvent) and the
 * extra cashier (PayResult) the outcome and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    public static class PayScreens {
        final List<Integer> wx = new ArrayList<>();
        final List<Integer> results = new ArrayList<>();

        @Subscribe
        public void onEvent(WxPayEvent event) {
            wx.add(event.getCode());
        }

        @Subscribe
        public void onEvent(PayResult result) {
            results.add(result.code);
        }
    }

    @Test
    public void weChatsCancelReachesThePayScreens() {
        Application app = ApplicationProvider.getApplicationContext();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        resp.prepayId = "P1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // WeChat answers at <package>.wxapi.WXPayEntryActivity, its message marked with its token.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        PayScreens screens = new PayScreens();
        EventBusHelper.register(screens);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
            assertEquals(List.of(-2), screens.wx);
            assertEquals(List.of(PayResult.FAILURE_CODE), screens.results);
            assertTrue(entry.isFinishing());
        } finally {
            EventBusHelper.unregister(screens);
        }
    }
}
