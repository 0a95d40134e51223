package com.daldenia.app.pick.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pick.R;
import com.daldenia.app.pick.databinding.PdaPickBillDetailLayoutBinding;
import com.daldenia.app.pick.ui.activity.PdaPickBillDetailActivity;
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
 * The pick detail's remark and location dialogs (opened by its remark and location fields): a scanned bill
 * row counted and posted carries the remark saved; a code found at two locations is refused until a
 * location is chosen in the location list, and then the scan takes the row at that location.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaPickBillDetailDialogsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private PdaPickBillDetailActivity open(String rows) throws InterruptedException {
        server.put(HttpUrl.get(PickApiPaths.PICK_BILL_INFO).encodedPath(), "{\"result\":{\"state\":0,\"list\":[" + rows + "]}}");
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdapickbilldetail").withString("billNumber", "PK001").navigation(workbench);
        PdaPickBillDetailActivity detail = Robolectric.buildActivity(PdaPickBillDetailActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        assertNotNull(row(detail.getBinding().recyclerView.getRecyclerView(), 0));
        return detail;
    }

    private static RecyclerView.ViewHolder row(RecyclerView rows, int position) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((rows.getAdapter() == null || rows.getAdapter().getItemCount() <= position) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        return rows.findViewHolderForAdapterPosition(position);
    }

    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T found = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                found = type.cast(fragment);
            }
        }
        assertNotNull(found);
        return found;
    }

    private static void scan(PdaPickBillDetailLayoutBinding binding, String code) {
        binding.etInput.setText(code);
        binding.tvInputConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCountedPickIsPostedWithTheRemarkSaved() throws Exception {
        PdaPickBillDetailActivity detail = open("{\"goodsCode\":\"G1\",\"goodsName\":\"苹果\",\"goodsBarCode\":\"690001\","
                + "\"distAmount\":3,\"pickAmount\":0,\"locationCode\":\"A1\"}");
        PdaPickBillDetailLayoutBinding binding = detail.getBinding();

        binding.tvRemark.performClick();
        PdaPickRemarkContentDialog remark = shown(detail, PdaPickRemarkContentDialog.class);
        remark.contentEdit.setText("轻放");
        assertEquals("2/200", remark.remarkCountView.getText().toString());
        remark.saveView.performClick();

        scan(binding, "690001");
        PdaPickDetailGoodsAmountInputDialog amount = shown(detail, PdaPickDetailGoodsAmountInputDialog.class);
        assertEquals("3", amount.contentEdit.getText().toString());
        amount.onConfirmClick();
        shadowOf(Looper.getMainLooper()).idle();
        binding.tvComplete.performClick();

        String submit = HttpUrl.get(PickApiPaths.PICK_SUBMIT).encodedPath();
        StandInServer.Recorded posted = null;
        long end = System.currentTimeMillis() + 10000;
        while (posted == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            posted = server.takeRequest(submit, 20);
        }
        assertNotNull(posted);
        JSONObject body = JSONObject.parseObject(posted.body);
        assertEquals("轻放", body.getString("remark"));
        assertEquals(1, body.getIntValue("type"));
        assertEquals(3, body.getJSONArray("goodsPickList").getJSONObject(0).getIntValue("pickAmount"));
    }

    @Test
    public void aCodeAtTwoLocationsIsTakenFromTheLocationChosen() throws Exception {
        PdaPickBillDetailActivity detail = open(
                "{\"goodsCode\":\"G1\",\"goodsBarCode\":\"690001\",\"distAmount\":3,\"locationCode\":\"A1\",\"locationName\":\"货架\"},"
                        + "{\"goodsCode\":\"G1\",\"goodsBarCode\":\"690001\",\"distAmount\":2,\"locationCode\":\"B2\",\"locationName\":\"冷柜\"}");
        PdaPickBillDetailLayoutBinding binding = detail.getBinding();

        scan(binding, "690001");
        TextView refusal = shown(detail, BaseConfirmDialog.class).getView().findViewById(com.quarinex.common.R.id.tv_content);
        assertEquals("当前商品条码系统内有重复，请手动选择对应商品", refusal.getText().toString());

        binding.tvLocation.performClick();
        PdaPickGoodsLocationListDialog locations = shown(detail, PdaPickGoodsLocationListDialog.class);
        RecyclerView.ViewHolder cold = row(locations.recyclerView.getRecyclerView(), 1);
        assertEquals("B2  冷柜", ((TextView) cold.itemView.findViewById(R.id.tv_name)).getText().toString());
        cold.itemView.findViewById(R.id.cl_content).performClick();
        locations.recyclerView.getRootView().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        scan(binding, "690001");
        assertNotNull(shown(detail, PdaPickDetailGoodsAmountInputDialog.class));
        assertEquals("B2", detail.mPageViewModelPda.getCheckedBillInfo().getValue().getLocationCode());
    }
}
