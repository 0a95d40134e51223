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

import app.pda.permission.PdaPermissionState;
import permission.PermissionManager;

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
        PdaCheckRefundProductEditActivity screen = open(good);

        type(screen, screen.getBinding().amountValue, "5");
        screen.getBinding().executePendingBindings();

        assertEquals("5", screen.getBinding().amountValue.getText().toString());
        assertEquals(5.0, screen.mPageViewModel.getProduct().getValue().getAmount(), 0);
    }

    @Test
    public void aNewPriceKeepsAFractionalAmount() {
        PdaProductSpecification good = new PdaProductSpecification();
        good.setGoodsName("儿童水杯");
        good.setGoodsCode("G01");
        good.setAmount(0.5);
        good.setPurchPrice("10");
        good.setPurchMoney("5");
        PdaPermissionState shown = new PdaPermissionState();
        shown.setMonkeyLook(true);
        shown.setEditPriceEnable(true);
        PermissionManager.get().permissionParamsValue(shown);
        PdaCheckRefundProductEditActivity screen = open(good);

        type(screen, screen.getBinding().priceValue, "20");
        PermissionManager.get().release();

        assertEquals(0.5, screen.mPageViewModel.getProduct().getValue().getAmount(), 0);
        assertEquals(10.0, Double.parseDouble(screen.mPageViewModel.getProduct().getValue().getPurchMoney()), 0);
    }

    private static PdaCheckRefundProductEditActivity open(PdaProductSpecification good) {
        Activity check = Robolectric.buildActivity(Activity.class).setup().get();
        PdaCheckRefundProductEditActivity.Companion.navigationToRefundCheck(check, 7,
                new PdaCheckRefundProductEditActivity.ProductEditParameter(PdaProduct.Companion.fromSpecification(good), false, "D01", false));
        Intent intent = shadowOf(check).getNextStartedActivityForResult().intent;
        PdaCheckRefundProductEditActivity screen = Robolectric.buildActivity(PdaCheckRefundProductEditActivity.class, intent).setup().get();
        screen.getBinding().executePendingBindings();
        return screen;
    }

    /** Taps the field and confirms the text typed in the dialog that it opens. */
    private static void type(PdaCheckRefundProductEditActivity screen, View field, String text) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((AppSimpleInputBottomDialog) screen.getSupportFragmentManager().getFragments().get(0)).getView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
