package com.quarinex.cms4.dialog.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tips dialog of the CMS data module (Cms4View52001's tips click): its title and text reach the views through the
 * view model's ObservableFields, and a later change of a field rebinds the view; the screen that shows it hears of
 * the tap on confirm, not of the showing.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsTipsDialogTest {

    @Test
    public void showsTitleAndTextAndRebindsWhenAFieldChanges() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CmsTipsDialog dialog = new CmsTipsDialog.Builder().title("Definition").text("Orders paid today").build();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Definition", dialog.getBinding().titleView.getText().toString());
        assertEquals("Orders paid today", dialog.getBinding().messageView.getText().toString());

        dialog.viewModel.textField.set("Orders refunded today");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Orders refunded today", dialog.getBinding().messageView.getText().toString());
    }

    @Test
    public void theHostHearsOfTheConfirmTapAndNotOfTheShowing() {
        ConfirmingHost host = Robolectric.setupActivity(ConfirmingHost.class);
        CmsTipsDialog dialog = new CmsTipsDialog.Builder().title("Definition").text("Orders paid today").build();
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, host.confirms);

        dialog.getBinding().confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.confirms);
    }

    /** A screen that shows the dialog and listens for its confirmation, as getDialogListener finds it. */
    public static class ConfirmingHost extends FragmentActivity implements CmsTipsDialog.Listener {
        int confirms;

        @Override
        public void onConfirm() {
            confirms++;
        }
    }
}
