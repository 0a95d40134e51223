package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.service.manager.ServiceSalesDataManager;
import com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosScreenCase;
import com.quarinex.pos.databinding.ServiceSalesCartItemLayoutBinding;
import com.quarinex.pos.databinding.ServiceSalesCartItemLayoutBindingImpl;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.List;

import app.login.UserSession;
import app.pos.PosServiceUrls;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The service package sale (route "posservicepackagesell"): the goods picker (route "servicesalesgoodsselect", opened
 * by the cart's 搜索 with the word typed, beside the scan picture) lists the packages the server finds for the word;
 * the two picked go to the cart one after the other, and the cart shows the lines the server answers with what each
 * costs. Settling an empty cart is refused. At phone size the sale's toolbar (结算), its cart lines with their edit
 * and salesman pictures (the edit asks for the quantity) and a revisable price (asks for the new one), and the picker's list, search and 确定 each show; once the
 * member is in, the preset packages show above the toolbar and a tapped one goes to the cart. The toolbar's 功能 menu
 * names its four choices, and its 重打小票 asks for the bill.
 */
@RunWith(RobolectricTestRunner.class)
// The cart's struck-through price (DashTextView) takes its height from its glyphs' bounds, which native graphics give.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceSalesMainActivityTest extends PosScreenCase {

    @Before
    public void setUp() throws Exception {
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

    @Test
    public void pickedPackagesLandInTheCartWithTheirPrices() throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posservicepackagesell").navigation(workbench);
        Intent opened = shadowOf(workbench).getNextStartedActivity();
        ServiceSalesMainActivity sale = open(ServiceSalesMainActivity.class, opened);
        idle(300);
        assertEquals(1, ServiceSalesDataManager.Companion.get().getGroupType());

        onPhone(sale);
        assertEquals("结算", sale.getBinding().vToolbar.getTvFive().getText().toString());
        assertTrue(shows(sale.getBinding().vToolbar.getTvFive()));
        sale.getBinding().vToolbar.getTvFive().performClick();
        idle(50);
        assertEquals("购物车暂无数据", ShadowToast.getTextOfLatestToast());

        String list = URI.create(PosServiceUrls.SALABLE_LIST_URL).getPath();
        server.put(list, "[{\"stkCode\":\"W1\",\"stkName\":\"Wash\",\"retailPrice\":\"3000\"},"
                + "{\"stkCode\":\"C1\",\"stkName\":\"Care\",\"retailPrice\":\"5000\"}]");
        String add = URI.create(PosServiceUrls.ADD_ITEM_URL).getPath();
        server.put(add, "{\"stkList\":[{\"stkCode\":\"W1\",\"stkName\":\"Wash\",\"shouldPay\":\"3000\",\"saleAmount\":1},"
                + "{\"stkCode\":\"C1\",\"stkName\":\"Care\",\"shouldPay\":\"5000\",\"saleAmount\":1,\"revisePrice\":1}]}");
        // The cart's 搜索 opens the goods picker with the word typed.
        ServiceSalesCartFragment cart = (ServiceSalesCartFragment) sale.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        cart.getBinding().keywordsEdit.setText("a");
        assertEquals("搜索", cart.getBinding().searchButton.getText().toString());
        assertTrue(shows(cart.getBinding().searchButton));
        assertTrue(cart.getBinding().backImage.getHeight() > 0 && shows(cart.getBinding().backImage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cart.getBinding().searchButton.performClick();
        ServiceSalesSelectGoodsActivity picker = open(ServiceSalesSelectGoodsActivity.class,
                shadowOf(sale).getNextStartedActivity());
        RecyclerView rows = picker.getBinding().recyclerView.getRecyclerView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        assertEquals("a", server.takeRequest(list, 0).param("nameOrCode"));
        onPhone(picker);
        assertTrue(shows(rows.getChildAt(1)));
        assertTrue(shows(picker.getBinding().searchView));
        assertEquals("确定", picker.getBinding().titleText.getText().toString());
        assertTrue(shows(picker.getBinding().titleText));
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        picker.getBinding().titleText.performClick();

        List<StandInServer.Recorded> adds = sent(add, 2);
        assertEquals("W1", adds.get(0).param("stkCode"));
        assertEquals("C1", adds.get(1).param("stkCode"));
        assertEquals("1", adds.get(1).param("packageType"));
        waitFor(picker::isFinishing);

        RecyclerView cartRows = cart.getBinding().recyclerView.getRecyclerView();
        waitFor(() -> cartRows.getAdapter().getItemCount() == 2);
        onPhone(sale);
        List<?> lines = ServiceSalesDataManager.Companion.get().getServiceSalesMainViewModel().getListData().getValue().getList();
        assertEquals(2, lines.size());
        // The cart shows the server's last line first, each with what it costs.
        idle(50);
        assertEquals("50.00", shown(cartRows.getChildAt(0)));
        assertEquals("30.00", shown(cartRows.getChildAt(1)));
        assertTrue(shows(cartRows.getChildAt(1)));
        assertTrue(shows(sale.getBinding().vToolbar.getTvFive()));
        // A line's quantity is asked for from its edit picture; its salesman picture shows beside.
        ServiceSalesCartItemLayoutBinding first = DataBindingUtil.getBinding(cartRows.getChildAt(0));
        assertTrue(first.editImage.getHeight() > 0 && shows(first.editImage));
        assertTrue(first.checkImage.getHeight() > 0 && shows(first.checkImage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.editImage.performClick();
        idle(50);
        assertTrue(cart.getChildFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof PosInputDialog));
        // Its price may be revised: the price shows in the row that asks for the new one.
        onPhone(sale);
        ServiceSalesCartItemLayoutBindingImpl revisable = DataBindingUtil.getBinding(cartRows.getChildAt(0));
        assertTrue(revisable.rebateLayout.getHeight() > 0 && shows(revisable.rebateLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        revisable.rebateLayout.performClick();
        idle(50);
        assertTrue(cart.getChildFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof PosInputJeDialog));
        assertTrue(!sale.mPageMainViewModel.getCartRequest().isCartEmpty());
    }

    @Test
    public void aPresetPackageTappedGoesToTheCartWithTheToolbarOnScreen() throws Exception {
        server.put(URI.create(PosServiceUrls.SALABLE_GROUP_URL).getPath(), "[{\"groupId\":\"G1\",\"groupName\":\"Hair\"}]");
        server.put(URI.create(PosServiceUrls.SALABLE_LIST_URL).getPath(), "[{\"stkCode\":\"W1\",\"stkName\":\"Wash\"},"
                + "{\"stkCode\":\"C1\",\"stkName\":\"Care\"}]");
        String add = URI.create(PosServiceUrls.ADD_ITEM_URL).getPath();
        ServiceSalesMainActivity sale = route(ServiceSalesMainActivity.class, "posservicepackagesell", new Bundle());
        MemberLoginInfo member = new MemberLoginInfo();
        member.setUid("U1");
        sale.mPageMainViewModel.getMemberLoginInfo().setValue(member);

        // The preset panel (tabs 全部 and Hair, the packages of the first) sits between the cart and the toolbar.
        RecyclerView presets = waitFor(() -> {
            RecyclerView first = sale.findViewById(R.id.bbsRecyclerView);
            return first != null && first.getAdapter() != null && first.getAdapter().getItemCount() == 2 ? first : null;
        });
        onPhone(sale);
        assertTrue(shows(presets.getChildAt(1)));
        assertTrue(shows(sale.getBinding().vToolbar.getTvFive()));
        assertTrue(shows(sale.getBinding().vToolbar.getTvOne()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        presets.getChildAt(1).performClick();
        assertEquals("C1", sent(add, 1).get(0).param("stkCode"));
    }

    @Test
    public void theFunctionMenuNamesItsChoicesAndReprintAsksForTheBill() throws Exception {
        ServiceSalesMainActivity sale = route(ServiceSalesMainActivity.class, "posservicepackagesell", new Bundle());
        idle(300);
        assertEquals("功能", sale.getBinding().vToolbar.getTvOne().getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sale.getBinding().vToolbar.getTvOne().performClick();
        idle(50);
        ServiceSalesSelectMenuDialog menu = (ServiceSalesSelectMenuDialog)
                sale.getSupportFragmentManager().findFragmentByTag("ServiceSalesSelectMenuDialog");
        ViewGroup choices = (ViewGroup) menu.getBinding().getRoot();
        String[] words = {"会员重新录入", "重打小票", "调违规单", "关闭"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], ((TextView) choices.getChildAt(i)).getText().toString());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        choices.getChildAt(1).performClick();
        idle(50);
        assertTrue(sale.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof PosInputDialog));
    }

    private static String shown(View row) {
        assertNotNull(row);
        ServiceSalesCartItemLayoutBinding line = DataBindingUtil.getBinding(row);
        return line.nameText.getText().toString();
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

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
