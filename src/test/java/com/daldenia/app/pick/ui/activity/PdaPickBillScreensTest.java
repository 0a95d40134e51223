package com.daldenia.app.pick.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pick.R;
import com.daldenia.app.pick.databinding.PdaPickBillDetailLayoutBinding;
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
 * Picking (routes "pdapickbilllist", "pdapickbilldetail"): the bill list shows the bills the server answers,
 * a bill opened from it shows its goods, and a scanned code that is not on the bill is refused with its
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaPickBillScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        server.put(HttpUrl.get(PickApiPaths.BILL_LIST).encodedPath(), JSONObject.parseObject(
                "{\"result\":{\"list\":[{\"billNumber\":\"PK001\",\"deptName\":\"总仓\",\"pickState\":0,\"distAmount\":\"3\"}]}}"));
        server.put(HttpUrl.get(PickApiPaths.PICK_BILL_INFO).encodedPath(), JSONObject.parseObject(
                "{\"result\":{\"state\":0,\"list\":[{\"goodsCode\":\"G1\",\"goodsName\":\"苹果\",\"goodsBarCode\":\"690001\","
                        + "\"distAmount\":3,\"pickAmount\":0,\"locationCode\":\"A1\"}]}}"));
    }

    @After
    public void tearDown() {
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
}
