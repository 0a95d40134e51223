package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import config.ApiPaths;

/**
 * The combined goods' validity picker ("goodcombinationsselect", opened by the goods picker for a combination whose
 * parts are batch-managed): the goods head the list, each part follows with its stock summed over its batches, and
 * tapping a part unfolds its batches, whose + and - show and count; on a phone the list gets the room under its
 * confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class PosSaleMultipleValidityPeriodActivityTest extends PosScreenCase {

    @Test
    public void eachPartShowsItsStockAndUnfoldsItsBatches() throws Exception {
        server.put(path(ApiPaths.COMBINATION_VALIDITY), "{\"result\":[{\"goodsCode\":\"C1\",\"detail\":["
                + "{\"batchNum\":\"B1\",\"productDate\":\"2026-01-01\",\"expirateDate\":\"2027-01-01\",\"amount\":50000},"
                + "{\"batchNum\":\"B2\",\"productDate\":\"2026-03-01\",\"expirateDate\":\"2027-03-01\",\"amount\":30000}]}]}");
        QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean part = new QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean();
        part.setRawSkuName("Milk");
        part.setBindSkuNum("2");
        part.setErpCode("C1");
        part.setBatchNum(1);
        QueryGoodsResponse.ResultBean.RecordsBean goods = new QueryGoodsResponse.ResultBean.RecordsBean();
        goods.setSkuName("Breakfast set");
        goods.setErpCode("G1");
        goods.setBatchNum(1);
        goods.setSkuBindRef(new ArrayList<>(Collections.singletonList(part)));
        PosSaleMultipleValidityPeriodActivity screen = route(PosSaleMultipleValidityPeriodActivity.class, "goodcombinationsselect",
                new PosSelectGoodsSaleActivity().getCombinationValidityBundle(goods, "POS-1", "U1", 0, false, false));
        RecyclerView rows = screen.getRecyclerView();
        waitFor(() -> part.getDetailBeans());

        onPhone(screen);
        assertEquals(2, rows.getChildCount());
        assertEquals("确定", text(screen.getWindow().getDecorView(), R.id.submit));
        assertTrue(rows.getChildAt(0).findViewById(R.id.iv_add_main).getHeight() > 0);
        View partRow = rows.getChildAt(1);
        assertEquals("子商品：Milk", text(partRow, R.id.tv_title));
        assertEquals("8", text(partRow, R.id.tv_stock_num));
        partRow.performClick();
        assertEquals("收起", text(partRow, R.id.tv_zkmc));
        ViewGroup batches = partRow.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, batches.getVisibility());
        assertEquals(2, batches.getChildCount());

        onPhone(screen);
        View batch = batches.getChildAt(0);
        for (int button : new int[]{R.id.iv_add, R.id.iv_subtract, R.id.iv_add_keep, R.id.iv_subtract_keep}) {
            assertTrue(batch.findViewById(button).getHeight() > 0);
        }
        assertTrue(shows(batch.findViewById(R.id.iv_add)));
        batch.findViewById(R.id.iv_add).performClick();
        assertEquals(1, part.getDetailBeans().get(0).getCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
