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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ApiPaths;
import standin.server.StandInServer;

/**
 * The sale's goods picker ("goodsselect", opened when a code finds several goods): it lists the goods found with
 * their name, barcode and price, above its confirm; the goods picked go into the cart one after another, a weighed
 * one passed over.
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

    /** A weighed good picked between two others is passed over with its toast, and the goods after it still go into the cart. */
    @Test
    public void theGoodsAfterAWeighedOneAreStillAdded() throws Exception {
        server.put(path(ApiPaths.QUERY_GOODS), "{\"result\":{\"records\":["
                + "{\"skuName\":\"Milk\",\"erpCode\":\"A1\",\"baseBarCode\":\"6901\",\"storePrice\":1250},"
                + "{\"skuName\":\"Apples\",\"erpCode\":\"B2\",\"baseBarCode\":\"6902\",\"storePrice\":800,\"mesureProperty\":2},"
                + "{\"skuName\":\"Bread\",\"erpCode\":\"C3\",\"baseBarCode\":\"6903\",\"storePrice\":900}]}}");
        Bundle extras = new Bundle();
        extras.putSerializable("keyStr", "fresh");
        extras.putString("posid", "POS-1");
        extras.putString("uid", "U1");
        PosSelectGoodsSaleActivity screen = route(PosSelectGoodsSaleActivity.class, "goodsselect", extras);
        RecyclerView rows = screen.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        laidOut(rows);
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).performClick();
        }

        screen.findViewById(R.id.submit).performClick();

        waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("称重商品不支持加入购物车"));
        List<String> added = new ArrayList<>();
        for (StandInServer.Recorded call : server.requests()) {
            if (call.path.equals(path(ApiPaths.ADD_GOODS))) {
                added.add(call.param("goodscode"));
            }
        }
        assertEquals(Arrays.asList("A1", "C3"), added);
    }
}
