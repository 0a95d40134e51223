package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.onPhone;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.formFitsPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The flash sale creation screen as its route opens it (no token: create mode): saving with no
 * original price, then with no flash price, is refused with each one's message. At phone size the form scrolls
 * under its title and its save shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    private ActivityController<SecKillActivity> opened;

    @After
    public void tearDown() {
        // The screen listens on the app's event bus (goods picked) until it is destroyed.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** The screen as its route opens it with no token (create mode). */
    private SecKillActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SecKillActivity.class);
        intent.putExtras(new Bundle());
        opened = Robolectric.buildActivity(SecKillActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    private static void save(SecKillActivity activity) {
        activity.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyPriceIsRefusedWithItsMessage() throws Exception {
        SecKillActivity activity = open();
        formFitsPhone(activity, activity.edProductPrice, activity.tvSave, "提交秒杀活动");

        save(activity);
        assertTrue(ShadowToast.showedToast("请输入原价"));

        ShadowToast.reset();
        activity.edProductPrice.setText("12.5");
        Thread.sleep(1600); // the save button takes one tap in 1.5 s
        save(activity);
        assertTrue(ShadowToast.showedToast("请输入秒杀价"));
        assertFalse(ShadowToast.showedToast("请输入原价"));
    }

    @Test
    public void itsGoodsSpecsTypeAndRulesRowsShowAndTheTypeIsPicked() throws Exception {
        SecKillActivity activity = open();
        onPhone(activity);
        ViewGroup form = (ViewGroup) activity.cl_sptp.getParent();
        TextView rules = (TextView) form.getChildAt(form.getChildCount() - 1);
        assertEquals("秒杀抢购时间说明", rules.getHint().toString());
        assertEquals("请选择商品规格", activity.specsView.productsText.getHint().toString());
        assertEquals("请选择活动类型", activity.tvSendCouponType.getHint().toString());
        assertTrue(rules.getHeight() > 0 && activity.specsView.productsText.getHeight() > 0
                && activity.tvSendCouponType.getHeight() > 0);
        assertTrue(activity.ivShowMini.getHeight() > 0 && activity.ivShowMini.getDrawable() != null);

        activity.tvSendCouponType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
