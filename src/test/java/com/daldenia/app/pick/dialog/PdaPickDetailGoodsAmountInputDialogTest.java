package com.daldenia.app.pick.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick amount input: it opens on the amount and its hint, drops leading zeros as typed, hands the typed
 * amount to the screen's validator and closes only when the validator takes it; text that is no whole number
 * is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaPickDetailGoodsAmountInputDialogTest {

    @Test
    public void theAmountClosesOnlyWhenTheValidatorTakesIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> asked = new ArrayList<>();
        PdaPickDetailGoodsAmountInputDialog dialog = new PdaPickDetailGoodsAmountInputDialog.AmountInputBuilder()
                .setTitle("有机大米")
                .setText("3")
                .setDesc("5")
                .setHint("待拣数量")
                .setValidator(amount -> {
                    asked.add(amount);
                    return amount <= 5;
                })
                .build();
        dialog.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("有机大米：", dialog.titleView.getText().toString());
        assertEquals("待拣数量：5", dialog.remarkCountView.getText().toString());
        assertEquals("3", dialog.contentEdit.getText().toString());

        dialog.contentEdit.setText("0012");
        assertEquals("12", dialog.contentEdit.getText().toString());
        dialog.onConfirmClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        dialog.contentEdit.setText("2147483648");
        dialog.onConfirmClick();
        assertEquals("请输入正确数量", ShadowToast.getTextOfLatestToast());

        dialog.contentEdit.setText("4");
        dialog.onConfirmClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.size());
        assertEquals(Integer.valueOf(4), asked.get(1));
        assertFalse(dialog.isAdded());
    }
}
