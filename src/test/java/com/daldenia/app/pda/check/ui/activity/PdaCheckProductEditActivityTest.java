package com.daldenia.app.pda.check.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daldenia.app.pda.model.PdaProduct;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The good's edit of a check bill (route "checkproductedit"): it shows the good handed to it, and an amount typed
 * for it goes back to the bill with the good.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaCheckProductEditActivityTest {

    @Test
    public void theGoodShowsAndATypedAmountGoesBack() {
        PdaProduct good = new Gson().fromJson("{\"goodsName\":\"有机大米\",\"barCode\":\"6901234567892\",\"amount\":3,"
                + "\"purchPrice\":\"12.5\",\"info\":{\"goodsSpec\":\"5kg\",\"basicUnit\":\"袋\"}}", PdaProduct.class);
        Activity bill = Robolectric.buildActivity(Activity.class).setup().get();
        PdaCheckProductEditActivity.Companion.start(bill, 7, "D01", false, good);
        Intent intent = shadowOf(bill).getNextStartedActivityForResult().intent;
        PdaCheckProductEditActivity screen = Robolectric.buildActivity(PdaCheckProductEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("规格：5kg", screen.getBinding().goodsSpecText.getText().toString());
        assertEquals("3", screen.getBinding().amountEdit.getText().toString());
        screen.getBinding().amountEdit.setText("5");
        screen.getBinding().confirmText.performClick();
        PdaProduct back = shadowOf(screen).getResultIntent().getParcelableExtra("key_product");
        assertEquals(5.0, back.getAmount(), 0.0);
    }

    @Test
    public void aFractionalAmountIsShownAndGoesBackUncut() {
        PdaProduct good = new Gson().fromJson("{\"goodsName\":\"有机大米\",\"amount\":2.5,\"purchPrice\":\"12.5\"}", PdaProduct.class);
        Activity bill = Robolectric.buildActivity(Activity.class).setup().get();
        PdaCheckProductEditActivity.Companion.start(bill, 7, "D01", false, good);
        Intent intent = shadowOf(bill).getNextStartedActivityForResult().intent;
        PdaCheckProductEditActivity screen = Robolectric.buildActivity(PdaCheckProductEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2.5", screen.getBinding().amountEdit.getText().toString());
        screen.getBinding().confirmText.performClick();
        PdaProduct back = shadowOf(screen).getResultIntent().getParcelableExtra("key_product");
        assertEquals(2.5, back.getAmount(), 0.0);
    }
}
