package com.quarinex.pos.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.pos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The discount dialog of the cashier, on a whole bill of 100.00 yuan in the one-price mode: its cancel and confirm
 * show their words, the price typed becomes the reduction sent, and an empty or too high price is refused with its
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class PosDiscountDialogTest {

    private PosDiscountDialog dialog;
    private String sentValue;

    @Before
    public void setUp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = PosDiscountDialog.newInstance(host, 1, "", 1, "10000", 0, 0,
                (status, value, type) -> sentValue = value);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPriceTypedForTheWholeBillSendsTheReduction() {
        assertEquals("取消", ((TextView) dialog.getView().findViewById(R.id.cancel)).getText().toString());
        assertEquals("确定", ((TextView) dialog.getView().findViewById(R.id.commit)).getText().toString());
        ((EditText) dialog.getView().findViewById(R.id.et_yijia)).setText("80");
        dialog.getView().findViewById(R.id.commit).performClick();

        assertEquals("2000", sentValue);
    }

    /** Recreated with its screen (a rotation), the dialog has lost its caller's listener and closes. */
    @Test
    public void aDialogRecreatedWithItsScreenCloses() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PosDiscountDialog.newInstance(host.get(), 1, "", 1, "10000", 0, 0, (status, value, type) -> sentValue = value)
                .show(host.get().getSupportFragmentManager(), "discount");
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("discount"));
    }

    @Test
    public void anEmptyOrHigherPriceIsRefused() {
        dialog.getView().findViewById(R.id.commit).performClick();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.getView().findViewById(R.id.et_yijia)).setText("120");
        dialog.getView().findViewById(R.id.commit).performClick();
        assertEquals("该商品优惠价格小于输入价格", ShadowToast.getTextOfLatestToast());
        assertNull(sentValue);
    }
}
