package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.databinding.ReturnGoodsSelectItemLayoutBinding;
import com.quarinex.pos.databinding.ReturnGoodsSelectZuheItemLayoutBinding;
import com.quarinex.pos.databinding.ReturnOrderListItemLayoutBindingImpl;
import com.quarinex.pos.fragment.PosOrderReturnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.ApiPaths;
import returngoods.ReturnGoodsUrls;
import standin.server.StandInServer;

/**
 * The goods return ("posproductreturnv2") by order: a member's phone lists the member's orders, the order picked
 * lists its goods, the goods picked come into the return, and settling submits the return for the order, the member
 * and the register; a set returned whole refunds each part what was paid for it. On a phone each screen shows its
 * title, its rows and its confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class PosProductReturnActivityTest extends PosScreenCase {

    @Test
    public void theGoodsPickedFromAMembersOrderAreReturned() throws Exception {
        server.put(path(ApiPaths.SYS_PARAMS), "{\"result\":{}}")
                .put(path(ApiPaths.SYSTEM_PARAMS), "{\"result\":[]}")
                .put(path(ApiPaths.EMPLOYEE_POS_OPERATION), "{\"result\":[{\"resourceCode\":\"REFUND110\"}]}")
                .put(path(ApiPaths.PAY_KEY), "{\"result\":\"K01\"}")
                .put(path(ApiPaths.REGISTER_DEVICE), "{\"result\":{\"macCode\":\"POS-1\",\"companyCode\":\"C01\"}}")
                .put(path(ApiPaths.MEMBER_INFO), "{\"uid\":\"U1\",\"realName\":\"Li\"}")
                .put(path(ReturnGoodsUrls.POS_ORDER_LIST), "{\"posUserOrderResps\":[{\"bdealCode\":\"D1\"},{\"bdealCode\":\"D2\"}]}")
                .put(path(ApiPaths.CAN_AFTER_SALE_LIST), "{\"uid\":\"U1\",\"bdealCode\":\"D1\",\"dealList\":[{\"dealCode\":\"D1\","
                        + "\"dealSource\":\"1\",\"itemList\":[{\"skuId\":\"SKU1\",\"itemTitle\":\"Milk\",\"tradeId\":501,"
                        + "\"tradeNum\":2,\"tradeTotalPayment\":\"1200\"}]}]}")
                .put(path(ApiPaths.CREATE_AFTER_SALE), "{\"brefundId\":\"R1\"}");
        PosProductReturnActivity screen = route(PosProductReturnActivity.class, "posproductreturnv2", new Bundle());
        PosOrderReturnFragment orders = screen.orderFragment;
        waitFor(() -> orders.posId);

        orders.searchEdit.setText("13800000000");
        orders.searchButton.performClick();
        ReturnOrderListActivity list = onPhone(open(ReturnOrderListActivity.class, waitFor(() -> shadowOf(screen).getNextStartedActivity())));
        RecyclerView rows = list.binding.recyclerView.getRecyclerView();
        assertEquals(2, rows.getChildCount());
        assertTitleShows(list.binding.titleBar);
        assertEquals("确定", list.binding.textAction.getText().toString());
        assertTrue(shows(list.binding.textAction));
        ((ReturnOrderListItemLayoutBindingImpl) DataBindingUtil.getBinding(rows.getChildAt(0))).mboundView9.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.binding.textAction.performClick();

        Intent picking = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals("D1", picking.getStringExtra("orderid"));
        ReturnGoodsSelectActivity goods = open(ReturnGoodsSelectActivity.class, picking);
        assertEquals("确定", goods.binding.tvEmpty2Hint.getText().toString());
        RecyclerView goodsRows = laidOut(goods.binding.empty.getRecyclerView());
        ((ReturnGoodsSelectItemLayoutBinding) DataBindingUtil.getBinding(goodsRows.getChildAt(0))).addSubView.findViewById(R.id.iv_add).performClick();
        goods.binding.tvEmpty2Hint.performClick();
        waitFor(() -> orders.getRecyclerAdapter().getItemCount() == 1);
        assertTrue(list.isFinishing());
        // On a phone the return shows its tabs by name and the returned goods in the order tab's list.
        onPhone(screen);
        assertEquals("按单退货", screen.orderText.getText().toString());
        assertTrue(shows(screen.orderLayout));
        assertEquals(1, orders.getRecyclerView().getChildCount());
        assertTrue(shows(orders.getRecyclerView().getChildAt(0)));

        screen.toolBar.getTvFive().performClick();
        StandInServer.Recorded submitted = waitFor(() -> server.takeRequest(path(ApiPaths.CREATE_AFTER_SALE), 20));
        assertEquals("D1", submitted.param("DealCode"));
        assertEquals("U1", submitted.param("uid"));
        assertEquals("S01", submitted.param("refundEntityId"));
        assertEquals("E100", submitted.param("employeeId"));
        assertEquals("POS-1", submitted.param("deviceId"));
        String lines = submitted.param("itemList");
        assertTrue(lines, lines.contains("\"tradeId\":501") && lines.contains("\"refundNum\":1") && lines.contains("\"totalPayment\":600"));
        assertEquals("R1", waitFor(() -> shadowOf(screen).getNextStartedActivity()).getStringExtra("newOrderId"));
    }

    /** A set's part paid 1000 for 3, returned whole with its set, is refunded its 1000 (not 3 x 333.33 cut to 999). */
    @Test
    public void aSetReturnedWholeRefundsItsPartInFull() throws Exception {
        server.put(path(ApiPaths.SYS_PARAMS), "{\"result\":{}}")
                .put(path(ApiPaths.SYSTEM_PARAMS), "{\"result\":[]}")
                .put(path(ApiPaths.EMPLOYEE_POS_OPERATION), "{\"result\":[{\"resourceCode\":\"REFUND110\"}]}")
                .put(path(ApiPaths.PAY_KEY), "{\"result\":\"K01\"}")
                .put(path(ApiPaths.REGISTER_DEVICE), "{\"result\":{\"macCode\":\"POS-1\",\"companyCode\":\"C01\"}}")
                .put(path(ApiPaths.CAN_AFTER_SALE_LIST), "{\"uid\":\"U1\",\"bdealCode\":\"D1\",\"dealList\":[{\"dealCode\":\"D1\","
                        + "\"dealSource\":\"1\",\"itemList\":[{\"skuId\":\"SET1\",\"itemTitle\":\"Gift box\",\"tradeId\":601,"
                        + "\"tradeNum\":1,\"tradeTotalPayment\":\"1000\",\"subItemList\":[{\"skuId\":\"CUP1\",\"itemTitle\":\"Cup\","
                        + "\"tradeId\":602,\"tradeNum\":3,\"tradeTotalPayment\":1000}]}]}]}")
                .put(path(ApiPaths.CREATE_AFTER_SALE), "{\"brefundId\":\"R2\"}");
        PosProductReturnActivity screen = route(PosProductReturnActivity.class, "posproductreturnv2", new Bundle());
        PosOrderReturnFragment orders = screen.orderFragment;
        waitFor(() -> orders.posId);
        orders.searchEdit.setText("D1");
        orders.searchButton.performClick();
        ReturnGoodsSelectActivity goods = open(ReturnGoodsSelectActivity.class, waitFor(() -> shadowOf(screen).getNextStartedActivity()));
        RecyclerView goodsRows = laidOut(goods.binding.empty.getRecyclerView());
        ((ReturnGoodsSelectZuheItemLayoutBinding) DataBindingUtil.getBinding(goodsRows.getChildAt(0))).addSubView.findViewById(R.id.iv_add).performClick();
        goods.binding.tvEmpty2Hint.performClick();
        waitFor(() -> orders.getRecyclerAdapter().getItemCount() == 1);

        screen.toolBar.getTvFive().performClick();
        StandInServer.Recorded submitted = waitFor(() -> server.takeRequest(path(ApiPaths.CREATE_AFTER_SALE), 20));
        JSONObject part = JSON.parseObject(submitted.param("itemList")).getJSONArray("itemList").getJSONObject(0)
                .getJSONArray("subItemList").getJSONObject(0);
        assertEquals(3, part.getIntValue("refundNum"));
        assertEquals(1000, part.getIntValue("totalPayment"));
    }
}
