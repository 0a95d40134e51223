package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.view.LineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.ApiPaths;

/**
 * The sale's goods picker ("goodsselect", opened when a code finds several goods): it lists the goods found with
 * their name, barcode and price, above its confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class PosSelectGoodsSaleActivityTest extends PosScreenCase {

    @Test
    public void theGoodsFoundAreListedWithTheirPrices() throws Exception {
        server.put(path(ApiPaths.QUERY_GOODS), "{\"result\":{\"records\":["
                + "{\"skuName\":\"Milk 250ml\",\"baseBarCode\":\"6901\",\"storePrice\":1250,\"stockNum\":\"30000\"},"
                + "{\"skuName\":\"Milk 1L\",\"baseBarCode\":\"6902\",\"storePrice\":3980,\"stockNum\":\"10000\"}]}}");
        Bundle extras = new Bundle();
        extras.putSerializable("keyStr", "milk");
        extras.putString("posid", "POS-1");
        extras.putString("uid", "U1");
        PosSelectGoodsSaleActivity screen = route(PosSelectGoodsSaleActivity.class, "goodsselect", extras);
        RecyclerView rows = screen.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        onPhone(screen);
        assertEquals(2, rows.getChildCount());
        assertEquals("确定", ((TextView) screen.findViewById(R.id.submit)).getText().toString());
        View second = rows.getChildAt(1);
        assertEquals("Milk 1L", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥39.80", ((LineView) second.findViewById(R.id.tv_price)).rightText.getText().toString());
        assertTrue(((LineView) second.findViewById(R.id.tv_barcode)).rightText.getText().toString().startsWith("6902"));
    }
}
