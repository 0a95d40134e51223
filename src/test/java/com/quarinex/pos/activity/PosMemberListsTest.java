package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.view.LineView;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ApiPaths;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The POS lists of a member's records, each opened by its route: the write-off list ("afterverification") and the
 * recharge list ("recharge"), which share the screen and the package row, show the member's packages after a
 * search (the write-off's submit with its word); the violation orders of a return ("violationorder") show the
 * orders, and an opened order its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class PosMemberListsTest {

    private StandInServer server;
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel cashier = new LSLoginInfoModel();
        cashier.setCode("E100");
        cashier.setName("Li");
        UserSession.getInstance().setLsLoginInfoModel(cashier);
        PosSettingModel settings = new PosSettingModel();
        settings.setDeptCode("S01");
        settings.setDeptName("Main");
        settings.setIs_sales(1);
        PosSettingsHelper.setPosSettingModel(settings);
    }

    @After
    public void tearDown() {
        screen.destroy();
        ConfigStore.remove("pos_info" + UserSession.getInstance().getLsLoginInfoModel().getUserId());
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private RecyclerView open(String route, Bundle extras, Class<? extends Activity> type) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).with(extras).navigation(home);
        screen = Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity());
        return screen.setup().get().findViewById(R.id.rv_content);
    }

    /** The list's second row, the whole screen laid out (the list gets the height the screen leaves it). */
    private View secondRow(RecyclerView list) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View shown = screen.get().getWindow().getDecorView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 2560);
        return list.getChildAt(1);
    }

    private View searched(String route, Class<? extends Activity> type, String member) throws InterruptedException {
        RecyclerView list = open(route, new Bundle(), type);
        ((TextView) screen.get().findViewById(R.id.search_edit_1)).setText(member);
        screen.get().findViewById(R.id.search_1).performClick();
        return secondRow(list);
    }

    private static String right(View row, int line) {
        return ((LineView) row.findViewById(line)).rightText.getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMembersPackagesShowAsWriteOffRows() throws Exception {
        server.put(URI.create(ApiPaths.MEMBER_INFO_URL).getPath(), "{\"uid\":\"U1\",\"realName\":\"Wang\",\"mobile\":\"13800000000\"}");
        server.put(URI.create(ApiPaths.WRITE_OFF_QUERY_URL).getPath(), "{\"usableList\":["
                + "{\"pkgName\":\"Care plan\",\"pkgType\":\"2\",\"surplusNum\":5,\"surplusGiveNum\":1,\"itemList\":[]},"
                + "{\"pkgName\":\"Bath plan\",\"pkgType\":\"4\",\"surplusNum\":0,\"surplusGiveNum\":2,"
                + "\"itemList\":[{\"itemName\":\"Wash\",\"count\":1}]}]}");
        View row = searched("afterverification", PosWriteOffActivity.class, "13800000000");

        assertEquals("Bath plan", text(row, R.id.tv_title));
        assertEquals("不限次", right(row, R.id.tv_count));
        assertEquals("2", right(row, R.id.tv_add_count));
        assertEquals("提交", text(screen.get().getWindow().getDecorView(), R.id.tv_submit));
        // No salesperson is chosen yet: the line that picks one still shows what it is for.
        TextView saleMan = screen.get().findViewById(R.id.tv_sale_man);
        assertEquals("营业员", saleMan.getHint().toString());
        assertTrue(saleMan.getHeight() > 0 && saleMan.isShown());
        assertEquals("U1", server.takeRequest(URI.create(ApiPaths.WRITE_OFF_QUERY_URL).getPath(), 0).param("uid"));
    }

    @Test
    public void theMembersPackagesShowAsRechargeRows() throws Exception {
        server.put(URI.create(ApiPaths.RECHARGE_LIST).getPath(), "{\"rechargeableList\":["
                + "{\"pkgName\":\"Gold card\",\"pkgType\":\"1\",\"rechargePrice\":\"20000\",\"realEndUseTime\":\"0\"},"
                + "{\"pkgName\":\"Silver card\",\"pkgType\":\"1\",\"rechargePrice\":\"50000\",\"realEndUseTime\":\"0\"}]}");
        View row = searched("recharge", PosRechargeActivity.class, "U2");

        assertEquals("Silver card", text(row, R.id.tv_title));
        assertEquals("500.00", right(row, R.id.tv_count));
        assertEquals("U2", server.takeRequest(URI.create(ApiPaths.RECHARGE_LIST).getPath(), 0).param("uid"));
    }

    @Test
    public void theViolationOrdersShowAndAnOpenedOrderListsItsGoods() throws Exception {
        server.put(URI.create(ApiPaths.VIOLATION_ORDER_LIST).getPath(), "{\"orderList\":["
                + "{\"dealCode\":\"D1\",\"brefundId\":\"R1\",\"createTime\":\"1767225600000\",\"skuList\":[]},"
                + "{\"dealCode\":\"D2\",\"brefundId\":\"R2\",\"createTime\":\"1767229200000\",\"skuList\":["
                + "{\"itemName\":\"Tea\",\"itemNum\":\"2\",\"itemSoldPrice\":\"1500\"},"
                + "{\"itemName\":\"Cup\",\"itemNum\":\"1\",\"itemSoldPrice\":\"900\"}]}]}");
        // As the goods return's menu opens it.
        Bundle bundle = new Bundle();
        bundle.putString("posid", "POS1");
        bundle.putString("companyid", "C1");
        bundle.putString("saleTag", "2");
        RecyclerView list = open("violationorder", bundle, PosViolationOrderActivity.class);
        View row = secondRow(list);
        assertEquals("R2", right(row, R.id.tv_ddh));
        assertEquals("待退款", text(row, R.id.tv_pay_state));
        assertEquals("POS1", server.takeRequest(URI.create(ApiPaths.VIOLATION_ORDER_LIST).getPath(), 0).param("deviceId"));

        row.findViewById(R.id.is_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup goods = secondRow(list).findViewById(R.id.listview);
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertEquals(2, goods.getChildCount());
        assertEquals("Tea", text(goods.getChildAt(0), R.id.tv_title));
        assertEquals("x2", text(goods.getChildAt(0), R.id.tv_num));
    }
}
