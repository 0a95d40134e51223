package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quarinex.pos.model.ConfirmOrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import config.ApiPaths;

/**
 * The cashier's coupon choice ("choicecoupon", opened with the order's coupons): both coupons are listed and the
 * confirm shows its word; each row takes under a third of the phone's screen; a coupon the server refuses shows the refusal and the screen stays for another choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PosChoiceCouponActivityTest extends PosScreenCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRefusedCouponShowsItsMessage() throws Exception {
        server.putError(path(ApiPaths.COUPON_USE), "31020", "券已过期");
        ConfirmOrderResponse.Coupon coupon = new ConfirmOrderResponse.Coupon();
        coupon.setCode("CP1");
        coupon.setName("10 off");
        coupon.setPrice(1000);
        coupon.setSelected(1);
        ConfirmOrderResponse.Coupon other = new ConfirmOrderResponse.Coupon();
        other.setCode("CP2");
        other.setName("5 off");
        other.setPrice(500);
        ArrayList<ConfirmOrderResponse.Coupon> coupons = new ArrayList<>();
        coupons.add(coupon);
        coupons.add(other);
        Bundle extras = new Bundle();
        extras.putSerializable("coupon", coupons);
        extras.putString("posid", "POS-1");
        extras.putString("uid", "U1");
        PosChoiceCouponActivity screen = route(PosChoiceCouponActivity.class, "choicecoupon", extras);
        assertEquals(2, laidOut(screen.recyclerView).getChildCount());
        // A coupon row holds its own views, not a copy of the screen: at phone size it takes under a third of it.
        onPhone(screen);
        assertTrue(screen.recyclerView.getChildAt(0).getHeight() < 1280 / 3);
        assertTrue(shows(screen.recyclerView.getChildAt(1)));
        assertEquals("确定", screen.commit.getText().toString());

        screen.commit.performClick();

        assertEquals("券已过期", waitFor(ShadowToast::getTextOfLatestToast));
        assertFalse(screen.isFinishing());
    }

    /** With a 无敌券 of batch 12 chosen, one of batch 1 is another batch and is refused. */
    @Test
    public void anUnbeatableCouponOfAnotherBatchIsRefused() throws Exception {
        ConfirmOrderResponse.Coupon chosen = new ConfirmOrderResponse.Coupon();
        chosen.setCode("CP12");
        chosen.setType(1);
        chosen.setBatchId("12");
        chosen.setSelected(1);
        ConfirmOrderResponse.Coupon other = new ConfirmOrderResponse.Coupon();
        other.setCode("CP1");
        other.setType(1);
        other.setBatchId("1");
        ArrayList<ConfirmOrderResponse.Coupon> coupons = new ArrayList<>();
        coupons.add(chosen);
        coupons.add(other);
        Bundle extras = new Bundle();
        extras.putSerializable("coupon", coupons);
        PosChoiceCouponActivity screen = route(PosChoiceCouponActivity.class, "choicecoupon", extras);

        laidOut(screen.recyclerView).getChildAt(1).performClick();

        assertEquals("不可以选择不同批次的无敌券", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.coupons.get(1).getSelected());
    }
}
