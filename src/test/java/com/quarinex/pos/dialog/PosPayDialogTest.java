package com.quarinex.pos.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.pos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pos.util.PayType;
import ui.callback.ConfirmListener;

/**
 * The amount dialog of a pay type (here WeChat, 50.00 yuan due, a remark required): an amount above
 * what is due cannot be typed, a missing remark is refused, and the amount and remark go to the
 * cashier screen on its confirm (cancel and confirm show their words).
 */
@RunWith(RobolectricTestRunner.class)
public class PosPayDialogTest {

    /** A cashier screen as the dialog finds it: its host, listening for the amount. */
    public static class CashierHost extends FragmentActivity implements ConfirmListener {
        String amount;
        String remark;

        @Override
        public void onConfirm(String amount, String remark) {
            this.amount = amount;
            this.remark = remark;
        }

        @Override
        public void onCancel() {
        }
    }

    private CashierHost host;
    private PosPayDialog dialog;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(CashierHost.class).setup().get();
        dialog = PosPayDialog.newInstance("微信", "", PayType.WX.INTERFACE_TYPE, 5000, 0, 1);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAmountAboveTheDueOneCannotBeTyped() {
        EditText amount = dialog.getView().findViewById(R.id.content);
        amount.setText("60");
        assertEquals("", amount.getText().toString());
        amount.setText("45.5");
        assertEquals("45.5", amount.getText().toString());
    }

    @Test
    public void theAmountAndRemarkGoToTheCashierOnceARemarkIsGiven() {
        assertEquals("取消", dialog.cancelButton.getText().toString());
        assertEquals("确定", dialog.confirmButton.getText().toString());
        ((EditText) dialog.getView().findViewById(R.id.content)).setText("45.5");
        dialog.getView().findViewById(R.id.commit).performClick();
        assertEquals("必须填写备注", ShadowToast.getTextOfLatestToast());
        assertNull(host.amount);

        ((EditText) dialog.getView().findViewById(R.id.content_desc)).setText("table 3/4");
        dialog.getView().findViewById(R.id.commit).performClick();
        assertEquals("45.5", host.amount);
        assertEquals("table 3%2F4", host.remark);
    }
}
