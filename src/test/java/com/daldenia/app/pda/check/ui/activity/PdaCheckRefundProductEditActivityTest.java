package com.daldenia.app.pda.check.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.daldenia.app.pda.model.PdaProduct;
import com.daldenia.app.pda.model.PdaProductSpecification;
import com.quarinex.common.R;
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A good of a refund check opened to edit (route pdacheckrefunproductedit): the amount typed in its amount dialog
 * is kept and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaCheckRefundProductEditActivityTest {

    @Test
    public void theAmountTypedInTheDialogIsKept() {
        PdaProductSpecification good = new PdaProductSpecification();
        good.setGoodsName("儿童水杯");
        good.setGoodsCode("G01");
        good.setAmount(2.0);
        good.setPurchPrice("10");
        Activity check = Robolectric.buildActivity(Activity.class).setup().get();
        PdaCheckRefundProductEditActivity.Companion.navigationToRefundCheck(check, 7,
                new PdaCheckRefundProductEditActivity.ProductEditParameter(PdaProduct.Companion.fromSpecification(good), false, "D01", false));
        Intent intent = shadowOf(check).getNextStartedActivityForResult().intent;
        PdaCheckRefundProductEditActivity screen = Robolectric.buildActivity(PdaCheckRefundProductEditActivity.class, intent).setup().get();
        screen.getBinding().executePendingBindings();

        screen.getBinding().amountValue.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((AppSimpleInputBottomDialog) screen.getSupportFragmentManager().getFragments().get(0)).getView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("5");
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().executePendingBindings();

        assertEquals("5", screen.getBinding().amountValue.getText().toString());
        assertEquals(5.0, screen.mPageViewModel.getProduct().getValue().getAmount(), 0);
    }
}
