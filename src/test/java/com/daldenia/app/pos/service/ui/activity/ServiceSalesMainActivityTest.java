package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.service.manager.ServiceSalesDataManager;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.databinding.ServiceSalesCartItemLayoutBinding;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import app.login.UserSession;
import app.network2.RetrofitManager;
import app.pos.PosServiceUrls;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The service package sale (route "posservicepackagesell"): the goods picker (route "servicesalesgoodsselect")
 * lists the packages the server finds for the keyword; the two picked go to the cart one after the other, and the
 * cart shows the lines the server answers with what each costs. Settling an empty cart is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSalesMainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        setting.setIs_member(1);
        setting.setIs_sales(1);
        PosSettingsHelper.setPosSettingModel(setting);
        LSLoginInfoModel cashier = new LSLoginInfoModel();
        cashier.setCode("E1001");
        cashier.setPlatformNum("P01");
        UserSession.getInstance().setLsLoginInfoModel(cashier);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void pickedPackagesLandInTheCartWithTheirPrices() throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posservicepackagesell").navigation(workbench);
        Intent opened = shadowOf(workbench).getNextStartedActivity();
        ServiceSalesMainActivity sale = Robolectric.buildActivity(ServiceSalesMainActivity.class, opened).setup().get();
        idle(300);
        assertEquals(1, ServiceSalesDataManager.Companion.get().getGroupType());

        sale.getBinding().vToolbar.getTvFive().performClick();
        idle(50);
        assertEquals("购物车暂无数据", ShadowToast.getTextOfLatestToast());

        String list = URI.create(PosServiceUrls.SALABLE_LIST_URL).getPath();
        server.put(list, "[{\"stkCode\":\"W1\",\"stkName\":\"Wash\",\"retailPrice\":\"3000\"},"
                + "{\"stkCode\":\"C1\",\"stkName\":\"Care\",\"retailPrice\":\"5000\"}]");
        String add = URI.create(PosServiceUrls.ADD_ITEM_URL).getPath();
        server.put(add, "{\"stkList\":[{\"stkCode\":\"W1\",\"stkName\":\"Wash\",\"shouldPay\":\"3000\",\"saleAmount\":1},"
                + "{\"stkCode\":\"C1\",\"stkName\":\"Care\",\"shouldPay\":\"5000\",\"saleAmount\":1}]}");
        Router.getInstance().build("servicesalesgoodsselect").withString("keyword", "a")
                .withString("memberUid", "U1").withString("groupType", "1").navigation(sale);
        ServiceSalesSelectGoodsActivity picker = Robolectric.buildActivity(ServiceSalesSelectGoodsActivity.class,
                shadowOf(sale).getNextStartedActivity()).setup().get();
        RecyclerView rows = picker.getBinding().recyclerView.getRecyclerView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        assertEquals("a", server.takeRequest(list, 0).param("nameOrCode"));
        layout(rows);
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        picker.getBinding().titleText.performClick();

        List<StandInServer.Recorded> adds = sent(add, 2);
        assertEquals("W1", adds.get(0).param("stkCode"));
        assertEquals("C1", adds.get(1).param("stkCode"));
        assertEquals("1", adds.get(1).param("packageType"));
        waitFor(picker::isFinishing);

        ServiceSalesCartFragment cart = (ServiceSalesCartFragment) sale.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView cartRows = cart.getBinding().recyclerView.getRecyclerView();
        waitFor(() -> cartRows.getAdapter().getItemCount() == 2);
        layout(cartRows);
        List<?> lines = ServiceSalesDataManager.Companion.get().getServiceSalesMainViewModel().getListData().getValue().getList();
        assertEquals(2, lines.size());
        // The cart shows the server's last line first, each with what it costs.
        idle(50);
        assertEquals("50.00", shown(cartRows.getChildAt(0)));
        assertEquals("30.00", shown(cartRows.getChildAt(1)));
        assertTrue(!sale.mPageMainViewModel.getCartRequest().isCartEmpty());
    }

    private static String shown(View row) {
        assertNotNull(row);
        ServiceSalesCartItemLayoutBinding line = DataBindingUtil.getBinding(row);
        return line.nameText.getText().toString();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    private List<StandInServer.Recorded> sent(String path, int count) throws Exception {
        List<StandInServer.Recorded> calls = new java.util.ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (calls.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            calls.clear();
            for (StandInServer.Recorded call : server.requests()) {
                if (call.path.equals(path)) {
                    calls.add(call);
                }
            }
        }
        assertEquals(count, calls.size());
        return calls;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
