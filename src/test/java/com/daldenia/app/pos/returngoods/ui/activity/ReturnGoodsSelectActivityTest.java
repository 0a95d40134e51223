package com.daldenia.app.pos.returngoods.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.lkui.view.AppAddSubView;
import com.quarinex.pos.activity.PosScreenCase;
import com.quarinex.pos.databinding.ReturnGoodsSelectItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSelectXiaoqiItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSelectZuheItemLayoutBindingImpl;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.CanAfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.EventBusHelper;
import config.ApiPaths;
import android.widget.EditText;

/**
 * Picking the goods to return from an order (route "orderreturnchoiceproduct"): the order's goods show, one unit of the
 * first is added (the second only ticked), and submitting hands on just that line with its quantity and closes the
 * screen. Every kind of goods shows its check; a goods kept by batch shows 添加批次, which opens its batch setting
 * with the order's batch rules; a set shows its expand arrow, which opens its parts. A tapped tick on a shelf-life
 * row shows selected.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsSelectActivityTest extends PosScreenCase {

    private final List<AfterSaleEvent> posted = new ArrayList<>();

    @Subscribe
    public void onAfterSale(AfterSaleEvent event) {
        posted.add(event);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
    }

    private static AfterSaleProductInfo goods(String skuId, String title, int tradeNum) {
        AfterSaleProductInfo info = new AfterSaleProductInfo();
        info.setSkuId(skuId);
        info.setItemTitle(title);
        info.setTradeNum(tradeNum);
        info.setTradeTotalPayment("1200");
        return info;
    }

    @Test
    public void addingABatchOpensTheBatchSettingOfThatGoods() throws Exception {
        server.put(path(ApiPaths.QUERY_BATCH_INFO), "{\"result\":[{\"insideId\":\"7\",\"isBatchNum\":\"1\"}]}");
        AfterSaleProductInfo yogurt = goods("SKU3", "Yogurt", 2);
        yogurt.setTradeId(7L);
        BatchInfo sold = new BatchInfo();
        sold.setBatchNo("L2026");
        sold.setNumber(2);
        yogurt.setItemBatchInfo(new ArrayList<>(Arrays.asList(sold)));
        CanAfterSaleDealInfo deal = new CanAfterSaleDealInfo();
        AfterSaleProductInfo set = goods("SET1", "Milk set", 1);
        AfterSaleProductInfo.SubItemInfo milk = set.new SubItemInfo();
        milk.setItemBatchInfo(new ArrayList<>(Arrays.asList(sold)));
        set.setSubItemList(new ArrayList<>(Arrays.asList(milk)));
        AfterSaleProductInfo gift = goods("SET2", "Gift set", 1);
        gift.setSubItemList(new ArrayList<>(Arrays.asList(gift.new SubItemInfo())));
        deal.setItemList(new ArrayList<>(Arrays.asList(yogurt, set, gift)));
        ReturnGoodsSelectActivity screen = openOrder(deal);
        RecyclerView list = onPhone(screen).binding.empty.getRecyclerView();
        // Each kind of goods (batch, set with batches, set) shows its check, first in its row.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View check = ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getChildAt(0);
            assertTrue(check.hasOnClickListeners() && check.getHeight() > 0 && shows(check));
        }
        ReturnGoodsZuHeXiaoQiActivityTest.addBatch(screen, ((ReturnGoodsSelectXiaoqiItemLayoutBindingImpl)
                DataBindingUtil.getBinding(list.getChildAt(0))).clickTextView, "7");
        // The set's expand toggle shows its arrow; a tap on it opens the set's parts.
        ReturnGoodsSelectZuheItemLayoutBindingImpl giftRow = DataBindingUtil.getBinding(list.getChildAt(2));
        assertTrue(giftRow.llAction.getHeight() > 0 && shows(giftRow.ivExpandRight));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        giftRow.llAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onPhone(screen);
        assertTrue(giftRow.recyclerSubItems.getHeight() > 0 && shows(giftRow.ivExpandLeft));
    }

    @Test
    public void tappingAShelfLifeRowsTickSelectsIt() {
        AfterSaleProductInfo yogurt = goods("SKU3", "Yogurt", 2);
        BatchInfo sold = new BatchInfo();
        sold.setBatchNo("L2026");
        sold.setNumber(2);
        yogurt.setItemBatchInfo(new ArrayList<>(Arrays.asList(sold)));
        CanAfterSaleDealInfo deal = new CanAfterSaleDealInfo();
        deal.setItemList(new ArrayList<>(Arrays.asList(yogurt)));
        ReturnGoodsSelectActivity screen = openOrder(deal);
        RecyclerView list = onPhone(screen).binding.empty.getRecyclerView();
        ReturnGoodsSelectXiaoqiItemLayoutBindingImpl row = DataBindingUtil.getBinding(list.getChildAt(0));
        row.sideLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.selectIcon.isSelected());
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void oneUnitOfTheFirstGoodsIsHandedOnAsTheReturnLine() {
        EventBusHelper.register(this);
        CanAfterSaleDealInfo deal = new CanAfterSaleDealInfo();
        deal.setItemList(new ArrayList<>(Arrays.asList(goods("SKU1", "Milk", 2), goods("SKU2", "Tea", 3))));
        CanAfterSaleListResponse order = new CanAfterSaleListResponse();
        order.setDealList(new ArrayList<>(Arrays.asList(deal)));
        Intent started = new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsSelectActivity.class)
                .putExtra("list", order).putExtra("orderid", "SO-1");

        ReturnGoodsSelectActivity screen = Robolectric.buildActivity(ReturnGoodsSelectActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.empty.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, screen.mPageViewModel.getMList().getValue().size());
        // Each goods shows its check; ticking the second without a quantity hands nothing on for it.
        View teaCheck = ((ReturnGoodsSelectItemLayoutBindingImpl) DataBindingUtil.getBinding(list.getChildAt(1))).lltConfirm;
        assertTrue(teaCheck.getHeight() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        teaCheck.performClick();
        assertTrue(screen.mPageViewModel.getMList().getValue().get(1).isSelect());

        AppAddSubView firstCount = find(list.getChildAt(0), AppAddSubView.class);
        firstCount.findViewById(com.quarinex.pos.R.id.iv_add).performClick();
        screen.binding.tvEmpty2Hint.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted.size());
        List<AfterSaleProductInfo> lines = posted.get(0).getList();
        assertEquals(1, lines.size());
        assertEquals("SKU1", lines.get(0).getSkuId());
        assertEquals(1, lines.get(0).getReturnNum());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyCountConfirmedReturnsNone() {
        CanAfterSaleDealInfo deal = new CanAfterSaleDealInfo();
        deal.setItemList(new ArrayList<>(Arrays.asList(goods("SKU1", "Milk", 2))));

        ReturnGoodsSelectActivity screen = openOrder(deal);
        RecyclerView list = onPhone(screen).binding.empty.getRecyclerView();
        find(list.getChildAt(0), AppAddSubView.class).findViewById(com.quarinex.pos.R.id.tv_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("AppSimpleInputDialog").getView();
        ((EditText) dialog.findViewById(com.quarinex.pos.R.id.et_content)).setText("");
        dialog.findViewById(com.quarinex.pos.R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.mPageViewModel.getMList().getValue().get(0).getReturnNum());
    }

    /** Opens the goods of order SO-1 that hold the deal, as the order list hands them on. */
    private ReturnGoodsSelectActivity openOrder(CanAfterSaleDealInfo deal) {
        CanAfterSaleListResponse order = new CanAfterSaleListResponse();
        order.setDealList(new ArrayList<>(Arrays.asList(deal)));
        Intent started = new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsSelectActivity.class)
                .putExtra("list", order).putExtra("orderid", "SO-1");

        ReturnGoodsSelectActivity screen = open(ReturnGoodsSelectActivity.class, started);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }
}
