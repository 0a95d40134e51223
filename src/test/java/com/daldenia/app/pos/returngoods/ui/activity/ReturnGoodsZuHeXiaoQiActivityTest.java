package com.daldenia.app.pos.returngoods.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity;
import com.quarinex.pos.activity.PosScreenCase;
import com.quarinex.pos.R;
import com.quarinex.pos.databinding.ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsXiaoqiBatchItemLayoutBinding;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import config.ApiPaths;
import android.view.View;
import android.widget.EditText;

/**
 * The combined goods' batch return (route "orderreturnchoicemultiplebatch", opened from the goods picked to return
 * with the goods and the order): the goods' parts are listed (no load-more row after them), a part kept by batch,
 * when its 添加批次 is tapped, opens its batch setting with the order's batch rules for that part, and the set
 * returned with that batch goes back to the return (its 编辑批次 opens the setting again with it). On a phone the
 * parts' list leaves room for the title and the confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsZuHeXiaoQiActivityTest extends PosScreenCase {

    /** Taps a row's 添加批次 (on screen) and gives the batch setting it opened, with the order's rules for insideId. */
    static Intent addBatch(Activity screen, TextView addBatch, String insideId) throws Exception {
        assertEquals("添加批次", addBatch.getText().toString());
        assertTrue(shows(addBatch));
        addBatch.performClick();
        Intent setting = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(PosOrderReturnSettingBatchActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(insideId, ((QueryBatchInfoResponse.QueryBatchInfo) setting.getSerializableExtra("querybatchinfo")).getInsideId());
        return setting;
    }

    @Test
    public void thePartsAreListedAndAPartPickedByBatchGoesBackToTheReturn() throws Exception {
        server.put(path(ApiPaths.QUERY_BATCH_INFO), "{\"result\":[{\"insideId\":\"T1\",\"isBatchNum\":\"1\"},"
                + "{\"insideId\":\"T2\",\"isBatchNum\":\"0\"}]}");
        AfterSaleProductInfo gift = new AfterSaleProductInfo();
        gift.setSkuId("SET1");
        gift.setItemTitle("Gift set");
        gift.setTradeNum(2);
        AfterSaleProductInfo.SubItemInfo milk = gift.new SubItemInfo();
        milk.setTradeId("T1");
        milk.setItemTitle("Milk");
        milk.setTradeNum(2);
        BatchInfo sold = new BatchInfo();
        sold.setBatchNo("L2026");
        sold.setNumber(2);
        milk.setItemBatchInfo(new ArrayList<>(Arrays.asList(sold)));
        AfterSaleProductInfo.SubItemInfo cup = gift.new SubItemInfo();
        cup.setTradeId("T2");
        cup.setItemTitle("Cup");
        cup.setTradeNum(2);
        gift.setSubItemList(new ArrayList<>(Arrays.asList(milk, cup)));
        Bundle extras = new Bundle();
        extras.putSerializable("info", gift);
        extras.putString("orderid", "D1");

        ReturnGoodsZuHeXiaoQiActivity screen =
                route(ReturnGoodsZuHeXiaoQiActivity.class, "orderreturnchoicemultiplebatch", extras);
        waitFor(() -> screen.viewModel.getQueryBatchList().getValue());
        RecyclerView rows = onPhone(screen).binding.recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, rows.getChildCount());
        assertTitleShows(screen.binding.titleBar);
        assertEquals("确定", screen.binding.actionText.getText().toString());
        assertTrue(shows(screen.binding.actionText));

        Intent setting = addBatch(screen, ((ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl)
                DataBindingUtil.getBinding(rows.getChildAt(0))).mboundView2, "T1");
        assertEquals(0, setting.getIntExtra("pos", -1));

        // One set is returned, its milk from the batch set there; confirming hands the set back to the return.
        screen.binding.addSubView.findViewById(R.id.iv_add).performClick();
        AddBatchInfo batch = new AddBatchInfo();
        batch.setBatchNo("L2026");
        batch.setNumber(1);
        shadowOf(screen).receiveResult(setting, Activity.RESULT_OK, new Intent().putExtra("batchinfo", batch).putExtra("pos", 0));
        // The batch set shows under the part; its 编辑批次 opens the setting again with that batch.
        RecyclerView partBatches = ((ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl)
                DataBindingUtil.getBinding(rows.getChildAt(0))).recyclerView;
        TextView edit = waitFor(() -> onPhone(screen) == null || partBatches.getChildCount() == 0 ? null
                : ((ReturnGoodsXiaoqiBatchItemLayoutBinding) DataBindingUtil.getBinding(partBatches.getChildAt(0))).editPeriodView);
        assertEquals("编辑批次", edit.getText().toString());
        assertTrue(shows(edit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        edit.performClick();
        Intent again = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals("L2026", ((AddBatchInfo) again.getSerializableExtra("batchinfo")).getBatchNo());
        screen.binding.actionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        AfterSaleProductInfo returned = (AfterSaleProductInfo) shadowOf(screen).getResultIntent().getSerializableExtra("info");
        assertTrue(returned.isSelect());
        assertEquals(1, returned.getReturnNum());
        assertEquals("L2026", returned.getSubItemList().get(0).getAddBatchInfoList().get(0).getBatchNo());
    }

    @Test
    public void anEmptyCountConfirmedLeavesTheSetsToReturnAsTheyAre() throws Exception {
        AfterSaleProductInfo gift = new AfterSaleProductInfo();
        gift.setSkuId("SET1");
        gift.setTradeNum(2);
        AfterSaleProductInfo.SubItemInfo cup = gift.new SubItemInfo();
        cup.setTradeId("T2");
        cup.setTradeNum(2);
        gift.setSubItemList(new ArrayList<>(Arrays.asList(cup)));
        Bundle extras = new Bundle();
        extras.putSerializable("info", gift);
        extras.putString("orderid", "D1");

        ReturnGoodsZuHeXiaoQiActivity screen =
                route(ReturnGoodsZuHeXiaoQiActivity.class, "orderreturnchoicemultiplebatch", extras);
        screen.binding.addSubView.findViewById(R.id.iv_add).performClick();
        screen.binding.addSubView.findViewById(R.id.tv_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("AppSimpleInputDialog").getView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("");
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.viewModel.getInfo().getValue().getReturnNum());
    }
}
