package com.daldenia.app.poster.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.linkkids_poster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import contract.PosterEditCallback;

/**
 * The poster's text edit dialog, opened as a price part opens it (PosterPriceView): the current
 * price is the starting text, and the amount typed is confirmed with the yuan sign; the dialog
 * then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterEditDialogTest {

    @Test
    public void aPriceTypedIsConfirmedWithTheYuanSignAndTheDialogCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        PosterEditDialog dialog = PosterEditDialog.newInstance("请输入价格", "12.50", true, true);
        dialog.setCallBack(new PosterEditCallback() {
            @Override
            public void onConfirm(String content) {
                confirmed.add(content);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(host.getSupportFragmentManager(), "price");
        host.getSupportFragmentManager().executePendingTransactions();

        assertEquals("请输入价格", ((TextView) dialog.getView().findViewById(R.id.title)).getText().toString());
        EditText field = dialog.getView().findViewById(R.id.content);
        assertEquals("12.50", field.getText().toString());
        field.setText("9.9");
        dialog.getView().findViewById(R.id.commit).performClick();
        host.getSupportFragmentManager().executePendingTransactions();

        assertEquals(1, confirmed.size());
        assertEquals("¥9.9", confirmed.get(0));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("price"));
    }
}
