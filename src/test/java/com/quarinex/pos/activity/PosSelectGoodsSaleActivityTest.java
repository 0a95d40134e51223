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
 * their name, barcode and price.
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
        RecyclerView rows = route(PosSelectGoodsSaleActivity.class, "goodsselect", extras).getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        assertEquals(2, laidOut(rows).getChildCount());
        View second = rows.getChildAt(1);
        assertEquals("Milk 1L", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥39.80", ((LineView) second.findViewById(R.id.tv_price)).rightText.getText().toString());
        assertTrue(((LineView) second.findViewById(R.id.tv_barcode)).rightText.getText().toString().startsWith("6902"));
    }
}
