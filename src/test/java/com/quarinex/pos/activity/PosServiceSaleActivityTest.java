package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.model.PosSettingModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.network2.RetrofitManager;
import config.ApiPaths;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The package sale (route "servicessale"): the store's packages from the server show with their price, and the
 * cart icon of one puts it in the cart, whose tab lists it; its 结算 opens the package cashier with the cart's order.
 */
@RunWith(RobolectricTestRunner.class)
public class PosServiceSaleActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        setting.setIs_member(1);
        PosSettingsHelper.setPosSettingModel(setting);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void packagesShowAndOneGoesToTheCart() throws Exception {
        String path = URI.create(ApiPaths.SERVICE_SALE_LIST).getPath();
        server.put(path, "[{\"stkName\":\"Care plan\",\"stkCode\":\"P1\",\"retailPrice\":\"9900\",\"pkgType\":\"1\"},"
                + "{\"stkName\":\"Bath plan\",\"stkCode\":\"P2\",\"retailPrice\":\"4500\",\"pkgType\":\"1\"}]");
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosServiceSaleActivity.class);
        PosServiceSaleActivity screen = Robolectric.buildActivity(PosServiceSaleActivity.class, started).setup().get();

        RecyclerView list = screen.setMealFragment.getView().findViewById(R.id.rv_content);
        TextView search = screen.setMealFragment.getView().findViewById(R.id.search);
        assertEquals("搜索", search.getText().toString());
        assertTrue(PosScreenCase.shows(PosScreenCase.onPhone(screen).setMealFragment.getView().findViewById(R.id.search)));
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(1);
        assertNotNull(row);
        assertEquals("Bath plan", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥45.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        StandInServer.Recorded query = server.takeRequest(path, 0);
        assertEquals("S01", query.param("saleCode"));
        assertEquals("0", query.param("giveFlag"));

        assertTrue(row.findViewById(R.id.iv_shop_car).getHeight() > 0);
        row.findViewById(R.id.iv_shop_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.getPresenter().getPosServiceSaleModels().size());
        assertEquals("P2", screen.getPresenter().getPosServiceSaleModels().get(0).getStkCode());

        screen.vToolbar.getTvTwo().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cart = screen.shopCarFragment.getView().findViewById(R.id.rv_content);
        cart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        cart.layout(0, 0, 720, 1280);
        assertEquals("Bath plan", ((TextView) cart.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("删除", ((TextView) cart.getChildAt(0).findViewById(R.id.tv_del)).getText().toString());
        assertTrue(cart.getChildAt(0).findViewById(R.id.iv_add).getHeight() > 0);

        // 结算 opens the package cashier with the cart's order: its total and the store's pay types.
        server.put(URI.create(ApiPaths.PAY_TYPE_LIST).getPath(), "{\"result\":[{\"interface_code\":\"3001\","
                + "\"payment_name\":\"现金\",\"is_payin\":1},{\"interface_code\":\"3002\",\"payment_name\":\"微信\",\"is_payin\":1}]}");
        screen.shopCarFragment.getView().findViewById(R.id.tv_jiesuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(PosCashierSaleActivity.class.getName(), checkout.getComponent().getClassName());
        ActivityController<PosCashierSaleActivity> opened = Robolectric.buildActivity(PosCashierSaleActivity.class, checkout).setup();
        PosCashierSaleActivity cashier = opened.get();
        assertEquals("¥45.00", ((TextView) cashier.findViewById(R.id.total)).getText().toString());
        PosScreenCase.waitFor(() -> cashier.payTypes.size() == 2);
        assertEquals("现金", cashier.payTypes.get(0).getPayment_name());
        opened.pause().stop().destroy();
    }

    /** At phone size two packages in the cart both show whole in its list, each with its name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void twoPackagesBothShowInTheCart() throws Exception {
        server.put(URI.create(ApiPaths.SERVICE_SALE_LIST).getPath(), "[{\"stkName\":\"Care plan\",\"stkCode\":\"P1\","
                + "\"retailPrice\":\"9900\",\"pkgType\":\"1\"},{\"stkName\":\"Bath plan\",\"stkCode\":\"P2\","
                + "\"retailPrice\":\"4500\",\"pkgType\":\"1\"}]");
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosServiceSaleActivity.class);
        PosServiceSaleActivity screen = Robolectric.buildActivity(PosServiceSaleActivity.class, started).setup().get();
        RecyclerView list = screen.setMealFragment.getView().findViewById(R.id.rv_content);
        for (int i = 0; i < 2; i++) {
            int at = i;
            PosScreenCase.waitFor(() -> PosScreenCase.onPhone(screen) == null ? null : list.findViewHolderForAdapterPosition(at))
                    .itemView.findViewById(R.id.iv_shop_car).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.vToolbar.getTvTwo().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosScreenCase.onPhone(screen);

        RecyclerView cart = screen.shopCarFragment.getView().findViewById(R.id.rv_content);
        assertEquals(2, cart.getChildCount());
        String[] names = {"Care plan", "Bath plan"};
        for (int i = 0; i < 2; i++) {
            View row = cart.getChildAt(i);
            assertTrue(row.getTop() >= 0 && row.getBottom() <= cart.getHeight());
            TextView title = row.findViewById(R.id.tv_title);
            assertEquals(names[i], title.getText().toString());
            assertTrue(PosScreenCase.shows(title));
        }
    }

    /**
     * At phone size the tool bar's five items show their words and icons, and 会员输入 opens the member login with one
     * title, field, scan, 取消 and 确定: the member typed in comes into the sale's header.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theToolBarsMemberInputLogsAMemberIn() throws Exception {
        server.put(URI.create(ApiPaths.MEMBER_SEARCH_PATH).getPath(), "[]")
                .put(URI.create(ApiPaths.MEMBER_INFO_PATH).getPath(), "{\"uid\":\"U1\",\"nickName\":\"Wang\",\"mobile\":\"13800000000\"}");
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosServiceSaleActivity.class);
        PosServiceSaleActivity screen = Robolectric.buildActivity(PosServiceSaleActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String[] words = {"套餐销售", "购物车", "编码输入", "会员输入", "营业员输入"};
        TextView[] items = {screen.vToolbar.getTvOne(), screen.vToolbar.getTvTwo(), screen.vToolbar.getTvThree(),
                screen.vToolbar.getTvFour(), screen.vToolbar.getTvFive()};
        for (int i = 0; i < items.length; i++) {
            assertEquals(words[i], items[i].getText().toString());
            assertNotNull(items[i].getCompoundDrawables()[1]);
            assertTrue(PosScreenCase.shows(items[i]));
        }

        items[3].performClick();
        PosMemberLoginDialog login = PosScreenCase.waitFor(() -> (PosMemberLoginDialog) screen.getSupportFragmentManager()
                .getFragments().stream().filter(PosMemberLoginDialog.class::isInstance).findFirst().orElse(null));
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> shown = new ArrayList<>();
        collectShown(login.getView(), shown);
        List<String> texts = new ArrayList<>();
        int fields = 0;
        for (TextView view : shown) {
            texts.add(view.getText().toString());
            fields += view instanceof EditText ? 1 : 0;
        }
        assertEquals(1, fields);
        assertEquals(texts.toString(), 1, texts.stream().filter("确定"::equals).count());
        assertEquals(texts.toString(), 1, texts.stream().filter("取消"::equals).count());
        assertTrue(texts.contains("会员登录"));
        View scan = login.getView().findViewById(R.id.scan);
        assertTrue(scan.getHeight() > 0 && PosScreenCase.shows(scan));

        ((EditText) login.getView().findViewById(R.id.tv_message)).setText("13800000000");
        login.getView().findViewById(R.id.btnConfirm).performClick();
        PosScreenCase.waitFor(() -> !login.isAdded());
        assertEquals("13800000000", server.takeRequest(URI.create(ApiPaths.MEMBER_INFO_PATH).getPath(), 0).param("memberInfo"));
        assertEquals("会员：Wang", ((TextView) screen.vMember.findViewById(R.id.tv_member_name)).getText().toString());
    }

    /** The sale's header shows the cashier on its cashier line and the member's points on its points line. */
    @Test
    public void theHeaderShowsTheCashierAndThePoints() {
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosServiceSaleActivity.class);
        PosServiceSaleActivity screen = Robolectric.buildActivity(PosServiceSaleActivity.class, started).setup().get();

        assertEquals("收银员：admin", ((TextView) screen.vMember.findViewById(R.id.tv_cashier)).getText().toString());
        assertEquals("积分：0", ((TextView) screen.vMember.findViewById(R.id.tv_points)).getText().toString());
    }

    /** Recreated (a rotation), the screen keeps one package list and one cart in its frame, not a second pair. */
    @Test
    public void aRecreatedScreenKeepsOnePackageListAndOneCart() {
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosServiceSaleActivity.class);
        ActivityController<PosServiceSaleActivity> screen = Robolectric.buildActivity(PosServiceSaleActivity.class, started).setup();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fragment).count());
        assertTrue(screen.get().setMealFragment.isVisible());
        screen.pause().stop().destroy();
    }

    private static void collectShown(View view, List<TextView> found) {
        if (view instanceof TextView && view.getHeight() > 0 && PosScreenCase.shows(view)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
