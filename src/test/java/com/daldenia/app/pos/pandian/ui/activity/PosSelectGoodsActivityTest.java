package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosScreenCase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.inventory.urls.InventoryUrls;
import app.pos.inventory.InventoryCache;
import standin.server.StandInServer;

/**
 * Picking the goods counted from several found (route "pos_select_goods", opened by a count table with the goods its
 * search found): at phone size the word typed is searched with 搜索, the server's goods replace the list, and the goods
 * tapped goes back to the count table.
 */
@RunWith(RobolectricTestRunner.class)
public class PosSelectGoodsActivityTest extends PosScreenCase {

    @After
    public void clearPlan() {
        InventoryCache.getInstance().setPlanResultBean(null);
    }

    private static PosInventoryGoodsInfoResponse.ResultBean goods(String code, String name) {
        PosInventoryGoodsInfoResponse.ResultBean goods = new PosInventoryGoodsInfoResponse.ResultBean();
        goods.setGoodsCode(code);
        goods.setGoodsName(name);
        return goods;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void theGoodsTappedAfterASearchGoesBackToTheCountTable() throws Exception {
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-2026-01");
        plan.setDeptCode("S01");
        plan.setCountType("1");
        InventoryCache.getInstance().setPlanResultBean(plan);
        server.put(path(InventoryUrls.goodInfoUrl), "{\"result\":[{\"goodsCode\":\"G7\",\"goodsName\":\"Tea\"},"
                + "{\"goodsCode\":\"G8\",\"goodsName\":\"Tea bags\"}]}");
        Activity table = Robolectric.buildActivity(Activity.class).setup().get();
        PosSelectGoodsActivity.startActivity(table, "H1", "L1", "Shelf A", 1,
                new ArrayList<>(Arrays.asList(goods("G1", "Milk"), goods("G2", "Milk tea"))));
        PosSelectGoodsActivity screen = open(PosSelectGoodsActivity.class, shadowOf(table).getNextStartedActivity());
        RecyclerView list = onPhone(screen).mBBSRecyclerView.getRecyclerView();
        assertEquals("Milk tea", name(list.getChildAt(1)));

        screen.etContent.setText("tea");
        assertEquals("搜索", screen.tvSearch.getText().toString());
        assertTrue(shows(screen.tvSearch));
        screen.tvSearch.performClick();
        waitFor(() -> "Tea".equals(name(onPhone(screen).mBBSRecyclerView.getRecyclerView().getChildAt(0))));
        StandInServer.Recorded search = server.takeRequest(path(InventoryUrls.goodInfoUrl), 0);
        assertTrue(search.body, search.body.contains("\"searchWord\":\"tea\""));

        View bags = list.getChildAt(1);
        assertTrue(shows(bags));
        bags.performClick();
        assertTrue(screen.isFinishing());
        PosInventoryGoodsInfoResponse.ResultBean picked = (PosInventoryGoodsInfoResponse.ResultBean)
                shadowOf(screen).getResultIntent().getSerializableExtra("result");
        assertEquals("G8", picked.getGoodsCode());
    }
}
