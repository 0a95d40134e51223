package com.quarinex.pos.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cashier's points deduction at the order's exchange rate: 500 points at 10 points a yuan are worth 50.00 yuan,
 * and the dialog says so with that rate.
 */
@RunWith(RobolectricTestRunner.class)
public class PosPointsDiscountDialogTest {

    @Test
    public void thePointsShowTheirWorthAtTheOrdersRate() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PosPointsDiscountDialog dialog = PosPointsDiscountDialog.create(host, 0, "500", "10", null);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("可用500积分,可抵扣\u00a550.00", ((TextView) dialog.getView().findViewById(R.id.canuse)).getText().toString());
        assertEquals("兑换比例:10积分抵扣\u00a51.00", ((TextView) dialog.getView().findViewById(R.id.scale)).getText().toString());
    }
}
