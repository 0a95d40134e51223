package com.daldenia.app.pos.returngoods.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.returngoods.model.PosOrderList;
import com.daldenia.app.pos.returngoods.model.PosUserOrder;
import com.quarinex.pos.activity.PosScreenCase;
import com.quarinex.pos.databinding.ReturnOrderListItemLayoutBindingImpl;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.CanAfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.event.EventBusHelper;

/**
 * The member's orders to return from (route "returnorderlist", opened by the goods return with the orders found): at
 * phone size each order's texts (a tap shows its goods) and check show; the order checked is handed on to the return
 * with its goods by 确定.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderListActivityTest extends PosScreenCase {

    /** What the list hands on to the return: the goods of the order picked. */
    private CanAfterSaleListResponse handedOn;

    @Subscribe
    public void onOrderGoods(CanAfterSaleListResponse goods) {
        handedOn = goods;
    }

    private static PosUserOrder order(String code) {
        PosUserOrder order = new PosUserOrder();
        order.setBdealCode(code);
        order.setDetails(new CanAfterSaleListResponse());
        return order;
    }

    @Test
    public void theOrderCheckedIsHandedOnToTheReturn() throws Exception {
        PosOrderList orders = new PosOrderList();
        PosUserOrder first = order("SO-1");
        CanAfterSaleDealInfo deal = new CanAfterSaleDealInfo();
        deal.setItemList(new ArrayList<>(Arrays.asList(new AfterSaleProductInfo())));
        first.getDetails().setDealList(new ArrayList<>(Arrays.asList(deal)));
        orders.setPosUserOrderResps(new ArrayList<>(Arrays.asList(first, order("SO-2"))));
        ReturnOrderListActivity screen = openList(orders);
        RecyclerView rows = onPhone(screen).getBinding().recyclerView.getRecyclerView();
        // A tap on an order's texts shows its goods.
        ReturnOrderListItemLayoutBindingImpl opened = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertTrue(opened.llBody.getHeight() > 0 && shows(opened.llBody));
        opened.llBody.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened.recyclerView.isShown());
        FrameLayout check = ((ReturnOrderListItemLayoutBindingImpl) DataBindingUtil.getBinding(rows.getChildAt(1))).mboundView9;
        assertTrue(check.getHeight() > 0 && shows(check));
        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("确定", screen.getBinding().textAction.getText().toString());
        assertTrue(shows(screen.getBinding().textAction));
        try {
            EventBusHelper.register(this);
            screen.getBinding().textAction.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBusHelper.unregister(this);
        }
        PosUserOrder picked = screen.getBinding().getVm().get选中项().getValue();
        assertEquals("SO-2", picked.getBdealCode());
        assertSame(picked.getDetails(), handedOn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOrderWithoutDealsIsListedWithNoGoods() {
        PosOrderList orders = new PosOrderList();
        PosUserOrder order = order("SO-3");
        order.getDetails().setDealList(new ArrayList<>());
        orders.setPosUserOrderResps(new ArrayList<>(Arrays.asList(order)));

        ReturnOrderListActivity screen = openList(orders);
        RecyclerView rows = onPhone(screen).getBinding().recyclerView.getRecyclerView();
        ReturnOrderListItemLayoutBindingImpl row = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals(0, row.recyclerView.getAdapter().getItemCount());
    }

    /** Routes to the order list of member U1 with the orders. */
    private ReturnOrderListActivity openList(PosOrderList orders) {
        Bundle extras = new Bundle();
        extras.putSerializable("data", orders);
        extras.putString("uid", "U1");

        ReturnOrderListActivity screen = route(ReturnOrderListActivity.class, "returnorderlist", extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }
}
