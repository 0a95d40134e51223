package com.daldenia.app.pda.allocate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.daldenia.app.pda.model.PdaAllocateDetailItem;
import com.daldenia.app.pda.model.PdaAllocateProduct;
import com.quarinex.common.dialog.BaseConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiving an allocation: the goods of the bill are checked by scanning them on the scan screen (route
 * "pdaallocateinscandetail"); a scanned code counts its goods as received, a code not on the bill is refused
 * with its message, and confirming hands the counted goods back.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaAllocateInProductScanActivityTest {

    static PdaAllocateDetailItem goods(String barCode, String goodsCode, int amount) {
        PdaAllocateProduct product = new PdaAllocateProduct();
        product.setBarCode(barCode);
        product.setGoodsCode(goodsCode);
        product.setGoodsName("goods " + goodsCode);
        product.setAmount(amount);
        PdaAllocateDetailItem item = new PdaAllocateDetailItem();
        ArrayList<PdaAllocateProduct> products = new ArrayList<>();
        products.add(product);
        item.setDetailList(products);
        return item;
    }

    private static boolean showsMessage(PdaAllocateInProductScanActivity screen, String message) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            Bundle args = fragment.getArguments();
            if (fragment instanceof BaseConfirmDialog && args != null) {
                for (String key : args.keySet()) {
                    if (message.equals(String.valueOf(args.get(key)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void scannedGoodsAreCountedAndACodeNotOnTheBillIsRefused() {
        List<PdaAllocateDetailItem> bill = new ArrayList<>();
        bill.add(goods("6901001", "G1", 5));
        bill.add(goods("6901002", "G2", 2));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdaAllocateInProductScanActivity.Companion.start(host, 7, new PdaAllocateInProductScanActivity.ProductEditParameter(
                true, "D01", "D02", bill, 1, "0", "0"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(PdaAllocateInProductScanActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PdaAllocateInProductScanActivity> opened =
                Robolectric.buildActivity(PdaAllocateInProductScanActivity.class, intent).setup();
        PdaAllocateInProductScanActivity screen = opened.get();

        screen.getBinding().etSearchStr.setText("6901001");
        screen.getBinding().tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, bill.get(0).getActualInProductCount());
        assertEquals(0, bill.get(1).getActualInProductCount());

        screen.getBinding().etSearchStr.setText("7000000");
        screen.getBinding().tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsMessage(screen, "未找到该商品信息，请重新搜索"));

        screen.getBinding().tvConfirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<PdaAllocateDetailItem> back = PdaAllocateInProductScanActivity.Companion
                .getDetailItemsFromResult(shadowOf(screen).getResultIntent());
        assertEquals(5, back.get(0).getActualInProductCount());
        assertTrue(back.get(0).isChecked());
        // The screen takes the app's scan results off the event bus until it is destroyed.
        opened.pause().stop().destroy();
    }
}
