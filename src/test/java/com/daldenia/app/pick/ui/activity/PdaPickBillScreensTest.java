package com.daldenia.app.pick.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pick.R;
import com.daldenia.app.pick.databinding.PdaPickBillDetailItemLayoutBinding;
import com.daldenia.app.pick.databinding.PdaPickBillDetailLayoutBinding;
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckBillDetailLayoutBinding;
import com.daldenia.component.ui.view.bbsview.ListAnswers;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import pickapi.PickApiPaths;
import standin.server.StandInServer;

/**
 * Picking (routes "pdapickbilllist", "pdapickbilldetail", "pdarepeatcheckbilldetail", "pdapicksendproductdetail"):
 * the bill list shows the bills the server answers, a bill opened from it shows its goods, a scanned code that is
 * not on the bill is refused with its message, a repeat check counts each scan and posts the checked amounts, and a
 * picked bill is sent; a pick left unfinished is offered again from its cache.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaPickBillScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        ListAnswers.install();
        server.put(HttpUrl.get(PickApiPaths.BILL_LIST).encodedPath(), JSONObject.parseObject(
                "{\"result\":{\"list\":[{\"billNumber\":\"PK001\",\"deptName\":\"总仓\",\"pickState\":0,\"distAmount\":\"3\"},"
                        + "{\"billNumber\":\"PK002\",\"deptName\":\"总仓\",\"pickState\":0,\"distAmount\":\"1\"}]}}"));
        server.put(HttpUrl.get(PickApiPaths.PICK_BILL_INFO).encodedPath(), JSONObject.parseObject(
                "{\"result\":{\"state\":0,\"list\":[{\"goodsCode\":\"G1\",\"goodsName\":\"苹果\",\"goodsBarCode\":\"690001\","
                        + "\"distAmount\":3,\"pickAmount\":0,\"locationCode\":\"A1\"}]}}"));
    }

    @After
    public void tearDown() {
        ListAnswers.uninstall();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView rows) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        return rows.findViewHolderForAdapterPosition(0);
    }

    private StandInServer.Recorded awaitRequest(String path) throws InterruptedException {
        StandInServer.Recorded call = null;
        long end = System.currentTimeMillis() + 10000;
        while (call == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            call = server.takeRequest(path, 20);
        }
        return call;
    }

    private static PdaPickBillDetailActivity openDetail(Intent opened) {
        return Robolectric.buildActivity(PdaPickBillDetailActivity.class, opened).setup().get();
    }

    @Test
    public void theListShowsTheBillsAndABillOpenedShowsItsGoods() throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdapickbilllist").navigation(workbench);
        PdaPickBillListActivity list = Robolectric.buildActivity(PdaPickBillListActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();

        RecyclerView.ViewHolder bill = firstRow(list.getBinding().billRecyclerView.getRecyclerView());
        assertNotNull(bill);
        assertEquals("PK001", ((TextView) bill.itemView.findViewById(R.id.tv_bill_number)).getText().toString());
        // Page 1 is asked for once, as the screen resumes (the list asks no second time on attach): each bill is listed once.
        ListAnswers.awaitAll();
        String bills = HttpUrl.get(PickApiPaths.BILL_LIST).encodedPath();
        assertEquals(1, server.requests().stream().filter(call -> call.path.equals(bills)).count());
        assertEquals(2, list.getBinding().billRecyclerView.getKWRecyclerLoadMoreAdapter().getDataSize());

        bill.itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("PK001", opened.getStringExtra("billNumber"));
        PdaPickBillDetailActivity detail = openDetail(opened);
        RecyclerView.ViewHolder goods = firstRow(detail.getBinding().recyclerView.getRecyclerView());
        assertNotNull(goods);
        assertEquals("苹果", ((TextView) goods.itemView.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("PK001", JSONObject.parseObject(server.takeRequest(HttpUrl.get(PickApiPaths.PICK_BILL_INFO).encodedPath(), 1000).body)
                .getString("billNumber"));
    }

    @Test
    public void aCodeNotOnTheBillIsRefusedWithItsMessage() throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdapickbilldetail").withString("billNumber", "PK001").navigation(workbench);
        PdaPickBillDetailActivity detail = openDetail(shadowOf(workbench).getNextStartedActivity());
        PdaPickBillDetailLayoutBinding binding = detail.getBinding();
        assertNotNull(firstRow(binding.recyclerView.getRecyclerView()));

        binding.etInput.setText("123456");
        binding.tvInputConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BaseConfirmDialog refusal = null;
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof BaseConfirmDialog) {
                refusal = (BaseConfirmDialog) shown;
            }
        }
        assertNotNull(refusal);
        View content = refusal.getView() != null ? refusal.getView() : refusal.getDialog().findViewById(com.quarinex.common.R.id.tv_content);
        TextView message = content instanceof TextView ? (TextView) content : content.findViewById(com.quarinex.common.R.id.tv_content);
        assertEquals("没有匹配到该商品", message.getText().toString());
    }

    @Test
    public void theRepeatCheckListShowsTheBillsAndOpensTheCheckOfOne() throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdapickrepeatcheckbilllist").navigation(workbench);
        PdaPickRepeatCheckBillListActivity list = Robolectric.buildActivity(PdaPickRepeatCheckBillListActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();

        RecyclerView.ViewHolder bill = firstRow(list.getBinding().b.getRecyclerView());
        assertNotNull(bill);
        assertEquals("PK001", ((TextView) bill.itemView.findViewById(R.id.tv_bill_number)).getText().toString());
        // The bills waiting for their check (state 1).
        assertEquals(1, JSONObject.parseObject(awaitRequest(HttpUrl.get(PickApiPaths.BILL_LIST).encodedPath()).body).getIntValue("state"));

        bill.itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PdaPickRepeatCheckBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("PK001", opened.getStringExtra("billNumber"));
    }

    @Test
    public void aRepeatCheckCountsEachScanAndPostsTheCheckedAmounts() throws Exception {
        String info = HttpUrl.get(PickApiPaths.PICK_REPEAT_BILL_INFO).encodedPath();
        server.put(info, JSONObject.parseObject("{\"result\":{\"state\":0,\"list\":[{\"goodsCode\":\"G1\",\"goodsName\":\"苹果\","
                + "\"goodsBarCode\":\"690001\",\"distAmount\":2,\"pickAmount\":0,\"locationCode\":\"A1\"}]}}"));
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdarepeatcheckbilldetail").withString("billNumber", "PK001").navigation(workbench);
        PdaPickRepeatCheckBillDetailActivity check = Robolectric.buildActivity(PdaPickRepeatCheckBillDetailActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        PdaPickRepeatCheckBillDetailLayoutBinding binding = check.getBinding();
        RecyclerView rows = binding.recyclerView.getRecyclerView();
        assertNotNull(firstRow(rows));

        binding.etInput.setText("690001");
        binding.tvInputConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) firstRow(rows).itemView.findViewById(R.id.tv_check_amount)).getText().toString());
        binding.tvInputConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        binding.tvComplete.performClick();
        StandInServer.Recorded submit = awaitRequest(HttpUrl.get(PickApiPaths.PICK_SUBMIT).encodedPath());
        assertNotNull(submit);
        JSONObject body = JSONObject.parseObject(submit.body);
        assertEquals(2, body.getIntValue("type"));
        assertEquals(2, body.getJSONArray("goodsPickList").getJSONObject(0).getIntValue("pickAmount"));
    }

    @Test
    public void aPickedBillIsSent() throws Exception {
        String send = HttpUrl.get(PickApiPaths.PICK_SEND).encodedPath();
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdapicksendproductdetail").withString("billNumber", "PK001").navigation(workbench);
        PdaPickSendProductActivity sending = Robolectric.buildActivity(PdaPickSendProductActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        RecyclerView.ViewHolder goods = firstRow(sending.getBinding().bbsRecyclerView.getRecyclerView());
        assertNotNull(goods);
        assertEquals("苹果", ((TextView) goods.itemView.findViewById(R.id.tv_goods_name)).getText().toString());

        sending.getBinding().tvSend.performClick();
        StandInServer.Recorded posted = awaitRequest(send);
        assertNotNull(posted);
        assertEquals("PK001", JSONObject.parseObject(posted.body).getJSONArray("billNumberList").getJSONObject(0).getString("billNumber"));
        long end = System.currentTimeMillis() + 10000;
        while (!sending.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(sending).getResultCode());
    }

    @Test
    public void anUnfinishedPickIsOfferedAgainFromItsCache() throws Exception {
        String info = HttpUrl.get(PickApiPaths.PICK_BILL_INFO).encodedPath();
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdapickbilldetail").withString("billNumber", "PK001").navigation(workbench);
        PdaPickBillDetailActivity first = openDetail(shadowOf(workbench).getNextStartedActivity());
        RecyclerView.ViewHolder goods = firstRow(first.getBinding().recyclerView.getRecyclerView());
        ((PdaPickBillDetailItemLayoutBinding) DataBindingUtil.getBinding(goods.itemView)).btnAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.takeRequest(info, 1000));

        Router.getInstance().build("pdapickbilllist").navigation(workbench);
        PdaPickBillListActivity list = Robolectric.buildActivity(PdaPickBillListActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        assertNotNull(firstRow(list.getBinding().billRecyclerView.getRecyclerView()));
        BaseConfirmDialog offer = null;
        for (Fragment shown : list.getSupportFragmentManager().getFragments()) {
            offer = shown instanceof BaseConfirmDialog ? (BaseConfirmDialog) shown : offer;
        }
        assertNotNull(offer);
        assertEquals("存在已拣货记录，是否继续拣货？",
                ((TextView) offer.getView().findViewById(com.quarinex.common.R.id.tv_content)).getText().toString());
        offer.getView().findViewById(com.quarinex.common.R.id.tv_confirm).performClick();

        // The bill comes back from the cache, with its count, and is not asked for again.
        PdaPickBillDetailActivity resumed = openDetail(shadowOf(list).getNextStartedActivity());
        RecyclerView.ViewHolder cached = firstRow(resumed.getBinding().recyclerView.getRecyclerView());
        assertEquals("1", ((TextView) cached.itemView.findViewById(R.id.tv_pick_amount)).getText().toString());
        int asked = 0;
        for (StandInServer.Recorded call : server.requests()) {
            asked += call.path.equals(info) ? 1 : 0;
        }
        assertEquals(1, asked);
    }

    @Test
    public void twoRowsOfOneGoodAtOneLocationCountEachPickOnce() throws Exception {
        server.put(HttpUrl.get(PickApiPaths.PICK_BILL_INFO).encodedPath(), JSONObject.parseObject(
                "{\"result\":{\"state\":0,\"list\":[{\"goodsCode\":\"G1\",\"goodsName\":\"苹果\",\"goodsBarCode\":\"690001\","
                        + "\"distAmount\":2,\"pickAmount\":0,\"locationCode\":\"A1\"},{\"goodsCode\":\"G1\",\"goodsName\":\"苹果\","
                        + "\"goodsBarCode\":\"690001\",\"distAmount\":2,\"pickAmount\":0,\"locationCode\":\"A1\"}]}}"));
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdapickbilldetail").withString("billNumber", "PK001").navigation(workbench);
        PdaPickBillDetailActivity detail = openDetail(shadowOf(workbench).getNextStartedActivity());
        RecyclerView rows = detail.getBinding().recyclerView.getRecyclerView();
        assertNotNull(firstRow(rows));

        for (int row = 0; row < 2; row++) {
            rows.layout(0, 0, 1080, 2000);
            ((PdaPickBillDetailItemLayoutBinding) DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(row).itemView)).btnAdd.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已拣货1种 2件，未拣货0种 2件", detail.getBinding().tvStatistics.getText().toString());
    }
}
