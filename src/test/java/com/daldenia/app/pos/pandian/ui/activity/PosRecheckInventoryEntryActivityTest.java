package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosRecheckEntryItemLayoutBinding;
import com.quarinex.pandian.databinding.PosRecheckInventoryEntryLayoutBinding;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.inventory.urls.InventoryUrls;
import app.network2.RetrofitManager;
import app.pos.inventory.InventoryCache;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The recheck entry of one task (route "pos_recheck_inventory_entry", opened from the recheck tasks with the plan
 * and the task): the task's goods found by its code, the amount typed is added to what was counted and posted with
 * the task; with shelves each shelf is a row of its own; batch goods are counted and posted by batch; and the entry's
 * rules: no search text, other goods, no goods chosen, and a refused post.
 */
@RunWith(RobolectricTestRunner.class)
public class PosRecheckInventoryEntryActivityTest {

    private static final String INPUT = URI.create(InventoryUrls.inputTaskUrl).getPath();

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        InventoryCache.getInstance().setPlanResultBean(null);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theTaskOpenedFromTheRecheckTasksPostsTheAmountAddedToIt() throws Exception {
        cachePlan("0");
        server.put(URI.create(InventoryUrls.queryCountTaskUrl).getPath(), "{\"pageCond\":{\"count\":1},\"list\":"
                + "[{\"id\":\"T1\",\"goodsName\":\"Milk\",\"goodsNo\":\"G01\",\"barCode\":\"690001\",\"countAmount\":\"3\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pos_recheck_inventory_plan").withString("planBillNum", "PD-1")
                .withString("deptCode", "S01").navigation(home);
        PosRecheckInventoryPlanActivity tasks = Robolectric.buildActivity(PosRecheckInventoryPlanActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        RecyclerView taskRows = ((PosRecheckInventoryPlanActivity.InnerPagerAdapter) tasks.getBinding().viewPager
                .getAdapter()).getPagerBindingMap().get(1).recyclerView.getRecyclerView();
        waitFor(() -> layout(taskRows).getChildCount() > 0);
        taskRows.getChildAt(0).performClick();
        Intent opened = shadowOf(tasks).getNextStartedActivityForResult().intent;

        PosRecheckInventoryEntryActivity screen = open(opened);
        PosRecheckInventoryEntryLayoutBinding binding = screen.getBinding();
        RecyclerView rows = binding.recyclerView.getRecyclerView();
        waitFor(() -> layout(rows).getChildCount() == 1);
        assertEquals("3", row(rows, 0).tvAmount.getText().toString());
        binding.etContentNet.setText("690001");
        click(binding.getRoot(), "搜索");
        assertEquals("Milk", binding.tvGoodsName.getText().toString());
        binding.etContentNum.setText("4");
        click(binding.getRoot(), "添加");
        waitFor(() -> "7".contentEquals(row(layout(rows), 0).tvAmount.getText()));
        click(binding.getRoot(), "提交");

        JSONObject body = JSONObject.parseObject(posted().body);
        assertEquals("PD-1", body.getString("planBillNum"));
        JSONObject goods = body.getJSONArray("goodsList").getJSONObject(0);
        assertEquals("T1", goods.getString("id"));
        assertEquals("7", goods.getString("amount"));
        waitFor(screen::isFinishing);
        assertEquals(0x6f, shadowOf(screen).getResultCode());
    }

    @Test
    public void withShelvesEachShelfIsARowAndIsPostedWithItsAmount() throws Exception {
        InventoryCache.getInstance().setPlanResultBean(plan("0", "1"));
        PosRecheckTaskResponse.RecheckItem task = task();
        task.setGoodsInfoList(new ArrayList<>(List.of(info("A", "2"), info("A", "3"), info(null, "1"))));
        PosRecheckInventoryEntryActivity screen = open(intent(task));
        PosRecheckInventoryEntryLayoutBinding binding = screen.getBinding();
        RecyclerView rows = binding.recyclerView.getRecyclerView();
        waitFor(() -> layout(rows).getChildCount() == 2);
        assertEquals("5", row(rows, 0).tvAmount.getText().toString());
        assertEquals("1", row(rows, 1).tvAmount.getText().toString());

        click(binding.getRoot(), "货架");
        Dialog shelf = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog();
        assertEquals("确定", ((TextView) shelf.findViewById(R.id.btnConfirm)).getText().toString());
        ((EditText) shelf.findViewById(R.id.tv_message)).setText("B");
        shelf.findViewById(R.id.btnConfirm).performClick();
        binding.etContentNet.setText("G01");
        click(binding.getRoot(), "搜索");
        binding.etContentNum.setText("6");
        click(binding.getRoot(), "添加");
        waitFor(() -> layout(rows).getChildCount() == 3);
        click(binding.getRoot(), "提交");

        JSONArray shelves = JSONObject.parseObject(posted().body)
                .getJSONArray("goodsList").getJSONObject(0).getJSONArray("infoList");
        assertEquals(3, shelves.size());
        assertEquals("A", shelves.getJSONObject(0).getString("goodsShelf"));
        assertEquals("5", shelves.getJSONObject(0).getString("amount"));
        assertEquals("空", shelves.getJSONObject(1).getString("goodsShelf"));
        assertEquals("B", shelves.getJSONObject(2).getString("goodsShelf"));
        assertEquals("6", shelves.getJSONObject(2).getString("amount"));
    }

    @Test
    public void aBatchAmountTypedIsSummedIntoItsRowAndPostedByBatch() throws Exception {
        cachePlan("0");
        PosRecheckTaskResponse.RecheckItem task = task();
        task.setBatchGood("1");
        task.setGoodsInfoList(new ArrayList<>(List.of(batch("B1", "2"), batch("B2", "3"))));
        PosRecheckInventoryEntryActivity screen = open(intent(task));
        RecyclerView rows = screen.getBinding().recyclerView.getRecyclerView();
        waitFor(() -> layout(rows).getChildCount() == 1);
        assertEquals("5", row(rows, 0).tvAmount.getText().toString());

        row(rows, 0).llBatchToggle.performClick();
        RecyclerView batches = row(layout(rows), 0).llInventoryChild;
        assertEquals(2, batches.getChildCount());
        batches.getChildAt(1).findViewById(R.id.tv_recheck_batch_amount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog amount = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ((EditText) amount.findViewById(R.id.tv_message)).setText("9");
        amount.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11", row(layout(rows), 0).tvAmount.getText().toString());
        click(screen.getBinding().getRoot(), "提交");

        JSONArray posted = JSONObject.parseObject(posted().body).getJSONArray("goodsList").getJSONObject(0)
                .getJSONArray("infoList");
        assertEquals("B1", posted.getJSONObject(0).getString("batchNum"));
        assertEquals("2", posted.getJSONObject(0).getString("amount"));
        assertEquals("B2", posted.getJSONObject(1).getString("batchNum"));
        assertEquals("9", posted.getJSONObject(1).getString("amount"));
    }

    @Test
    public void theEntryAsksForGoodsOfTheTaskAndStaysOpenWhenThePostIsRefused() throws Exception {
        cachePlan("0");
        server.putError(INPUT, "500", "任务已完成");
        PosRecheckInventoryEntryActivity screen = open(intent(task()));
        PosRecheckInventoryEntryLayoutBinding binding = screen.getBinding();

        click(binding.getRoot(), "搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        binding.etContentNet.setText("G02");
        click(binding.getRoot(), "搜索");
        assertEquals("录入的商品不匹配", ShadowToast.getTextOfLatestToast());
        click(binding.getRoot(), "添加");
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        click(binding.getRoot(), "提交");
        posted();
        waitFor(() -> "任务已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /** The entry's post, once the server has it (the post starts from the main thread). */
    private StandInServer.Recorded posted() throws InterruptedException {
        waitFor(() -> server.requests().stream().anyMatch(call -> call.path.equals(INPUT)));
        return server.takeRequest(INPUT, 0);
    }

    private static void cachePlan(String countState) {
        InventoryCache.getInstance().setPlanResultBean(plan(countState, "0"));
    }

    private static PosInventoryPlanInfoResponse.ResultBean plan(String countState, String useShelf) {
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-1");
        plan.setType("1");
        plan.setCountState(countState);
        plan.setUseShelf(useShelf);
        return plan;
    }

    private static PosRecheckTaskResponse.RecheckItem task() {
        PosRecheckTaskResponse.RecheckItem task = new PosRecheckTaskResponse.RecheckItem();
        task.setId("T1");
        task.setGoodsName("Milk");
        task.setGoodsNo("G01");
        task.setCountAmount("3");
        return task;
    }

    private static PosRecheckTaskResponse.RecheckItem.GoodsInfo info(String shelf, String amount) {
        PosRecheckTaskResponse.RecheckItem.GoodsInfo info = new PosRecheckTaskResponse.RecheckItem.GoodsInfo();
        info.setGoodsShelf(shelf);
        info.setAmount(amount);
        return info;
    }

    private static PosRecheckTaskResponse.RecheckItem.GoodsInfo batch(String number, String amount) {
        PosRecheckTaskResponse.RecheckItem.GoodsInfo info = info(null, amount);
        info.setBatchNum(number);
        return info;
    }

    /** The intent the recheck tasks open the entry with, through the router. */
    private static Intent intent(PosRecheckTaskResponse.RecheckItem task) {
        Activity tasks = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pos_recheck_inventory_entry").withString("planBillNum", "PD-1")
                .withSerializable("recheckItem", task).navigation(tasks, 111);
        return shadowOf(tasks).getNextStartedActivityForResult().intent;
    }

    /** The entry on screen, once its start has set the entry bar (300 ms after it opens). */
    private static PosRecheckInventoryEntryActivity open(Intent intent) {
        PosRecheckInventoryEntryActivity screen = Robolectric.buildActivity(PosRecheckInventoryEntryActivity.class, intent)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen;
    }

    private static PosRecheckEntryItemLayoutBinding row(RecyclerView rows, int index) {
        return DataBindingUtil.getBinding(rows.getChildAt(index));
    }

    private static void click(View view, String text) {
        View button = find(view, text);
        assertNotNull(text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void minusStopsTheAmountAtZero() throws Exception {
        cachePlan("0");
        PosRecheckInventoryEntryLayoutBinding binding = open(intent(task())).getBinding();
        binding.etContentNum.setText("0");
        click(binding.getRoot(), "-");
        assertEquals("0", binding.etContentNum.getText().toString());
    }
}
