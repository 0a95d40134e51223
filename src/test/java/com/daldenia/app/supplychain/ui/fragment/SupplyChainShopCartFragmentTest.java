package com.daldenia.app.supplychain.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.supplychain.databinding.SupplyChainShopCartItemLayoutBinding;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartProductItemLayoutBinding;
import com.daldenia.app.supplychain.ui.activity.SupplyChainHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.SupplyChainUrls;
import app.h5.H5WebViewProvider;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import app.supplychain.cart.SupplyChainDataStore;
import config.ConfigStore;
import navigation.RouteBuilder;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The cart tab of the supply home (要货清单): it lists the cart the server answers, supplier by supplier with
 * their goods; a tick on a bound good is posted to the server and the bottom bar shows what the cart then holds,
 * and select-all ticks every bound good.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainShopCartFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        // The order tab's H5 page reads the web view provider that the app's start-up hands in.
        KidInternal.getInstance().webViewProvider = (H5WebViewProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{H5WebViewProvider.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.FALSE
                                : method.getReturnType() == List.class ? new ArrayList<>()
                                : method.getReturnType() == Map.class ? new HashMap<>()
                                : args != null && args[0] instanceof String ? args[0] : null);
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().webViewProvider = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
        SupplyChainDataStore.getInstance().clear();
    }

    private static String path(String url) {
        return HttpUrl.get(url).encodedPath();
    }

    private static Map<String, Object> goods(String code, String name, int state, int checked) {
        Map<String, Object> goods = new HashMap<>();
        goods.put("supplierGoodsCode", code);
        goods.put("supplierSkuId", "S" + code);
        goods.put("supplierGoodsName", name);
        goods.put("supplierGoodsPrice", "12.50");
        goods.put("goodsState", state);
        goods.put("checkState", checked);
        goods.put("amount", 2);
        return goods;
    }

    private static Map<String, Object> cart(int riceTicked, String totalMoney) {
        Map<String, Object> cartSupplier = new HashMap<>();
        cartSupplier.put("supplierCode", "C1");
        cartSupplier.put("supplierName", "青禾供应");
        cartSupplier.put("supplierTenantId", "T100");
        cartSupplier.put("remainAmount", 500.0);
        cartSupplier.put("goodsList", Arrays.asList(goods("G1", "有机大米", 1, riceTicked), goods("G2", "菜籽油", 1, 0)));
        Map<String, Object> cart = new HashMap<>();
        cart.put("supplierList", Arrays.asList(cartSupplier));
        cart.put("confirmAmount", riceTicked);
        cart.put("totalMoney", totalMoney);
        return cart;
    }

    /** The call number {@code index} (from 0) sent to the path, waited for while the main looper turns. */
    private StandInServer.Recorded posted(String path, int index) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<StandInServer.Recorded> calls = new ArrayList<>();
            for (StandInServer.Recorded call : server.requests()) {
                if (call.path.equals(path)) {
                    calls.add(call);
                }
            }
            if (calls.size() > index) {
                return calls.get(index);
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aTickedGoodShowsItsAmountAndSelectAllTicksBoth() throws Exception {
        Map<String, Object> supplier = new HashMap<>();
        supplier.put("tenantId", "T100");
        supplier.put("shortName", "青禾供应");
        server.put(path(SupplyChainUrls.URL_QUERY_SUPPLIER_LIST), Arrays.asList(supplier));
        server.put(path(SupplyChainUrls.URL_CART_QUERY), cart(0, "0"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteBuilder.create().path("supplycooperation").navigate(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SupplyChainHomeActivity home = Robolectric.buildActivity(SupplyChainHomeActivity.class, intent).setup().get();

        SupplyChainShopCartFragment cart = null;
        SupplyChainShopCartProductItemLayoutBinding rice = null;
        for (int i = 0; i < 100 && rice == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SupplyChainShopCartFragment) {
                    cart = (SupplyChainShopCartFragment) f;
                }
            }
            if (cart != null && home.getBinding().viewPager.getCurrentItem() != 1) {
                home.getBinding().viewPager.setCurrentItem(1);
            }
            if (cart != null && cart.getBinding() != null) {
                rice = findGoods(layOut(cart), "有机大米");
            }
            if (rice == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(rice);
        // A bound good can be ticked: its box shows and it is not marked unbound.
        assertEquals("2", rice.tvAmount.getText().toString());
        assertEquals(View.VISIBLE, rice.cbSelect.getVisibility());
        assertEquals(View.GONE, rice.tvBoundLabel.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.put(path(SupplyChainUrls.URL_CART_QUERY), cart(1, "25.00"));
        rice.cbSelect.performClick();
        StandInServer.Recorded tick = posted(path(SupplyChainUrls.URL_CART_UPDATE_STATE), 0);
        assertNotNull(tick);
        assertTrue(tick.body, tick.body.contains("\"supplierGoodsCode\":\"G1\"") && tick.body.contains("\"checkState\":1"));
        // The cart read again after the tick carries its amount to the bottom bar.
        TextView confirm = cart.getBinding().confirmView;
        for (int i = 0; i < 100 && !"提交(1)".equals(confirm.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("提交(1)", confirm.getText().toString());
        assertTrue(cart.getBinding().totalMoneyView.getText().toString(), cart.getBinding().totalMoneyView.getText().toString().contains("25"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cart.getBinding().selectAllEditView.performClick();
        StandInServer.Recorded all = posted(path(SupplyChainUrls.URL_CART_UPDATE_STATE), 1);
        assertNotNull(all);
        assertTrue(all.body, all.body.contains("\"supplierGoodsCode\":\"G1\"") && all.body.contains("\"supplierGoodsCode\":\"G2\"")
                && !all.body.contains("\"checkState\":0"));
    }

    @Test
    public void onlyTheSoldOutGoodsOfASupplierCarryTheSoldOutLabel() throws Exception {
        Map<String, Object> supplier = new HashMap<>();
        supplier.put("tenantId", "T100");
        supplier.put("shortName", "青禾供应");
        server.put(path(SupplyChainUrls.URL_QUERY_SUPPLIER_LIST), Arrays.asList(supplier));
        Map<String, Object> cart = cart(0, "0");
        Map<String, Object> cartSupplier = ((List<Map<String, Object>>) cart.get("supplierList")).get(0);
        cartSupplier.put("goodsList", Arrays.asList(goods("G1", "有机大米", 1, 0), goods("G2", "菜籽油", 2, 0)));
        server.put(path(SupplyChainUrls.URL_CART_QUERY), cart);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteBuilder.create().path("supplycooperation").navigate(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SupplyChainHomeActivity home = Robolectric.buildActivity(SupplyChainHomeActivity.class, intent).setup().get();

        List<SupplyChainShopCartItemLayoutBinding> suppliers = suppliers(layOut(openCart(home, 2)));
        // The supplier with the rice still in stock, then its oil under the sold-out goods.
        assertEquals(2, suppliers.size());
        assertEquals(false, suppliers.get(0).getVm().getSoldOut());
        assertEquals(View.GONE, suppliers.get(0).soldOutView.getVisibility());
        assertEquals(true, suppliers.get(1).getVm().getSoldOut());
        assertEquals(View.VISIBLE, suppliers.get(1).soldOutView.getVisibility());
    }

    @Test
    public void inEditModeATapOnASupplierOfUnboundGoodsTicksTheSupplier() throws Exception {
        Map<String, Object> supplier = new HashMap<>();
        supplier.put("tenantId", "T100");
        supplier.put("shortName", "青禾供应");
        server.put(path(SupplyChainUrls.URL_QUERY_SUPPLIER_LIST), Arrays.asList(supplier));
        Map<String, Object> cart = cart(0, "0");
        Map<String, Object> cartSupplier = ((List<Map<String, Object>>) cart.get("supplierList")).get(0);
        cartSupplier.put("goodsList", Arrays.asList(goods("G1", "有机大米", 0, 0), goods("G2", "菜籽油", 0, 0)));
        server.put(path(SupplyChainUrls.URL_CART_QUERY), cart);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteBuilder.create().path("supplycooperation").navigate(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SupplyChainHomeActivity home = Robolectric.buildActivity(SupplyChainHomeActivity.class, intent).setup().get();

        SupplyChainShopCartFragment shopCart = openCart(home, 1);
        SupplyChainShopCartItemLayoutBinding header = suppliers(layOut(shopCart)).get(0);
        View edit = findText(home.getWindow().getDecorView(), "编辑");
        assertNotNull(edit);
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        header = suppliers(layOut(shopCart)).get(0);
        assertEquals(false, header.statusIcon.isSelected());

        header.statusIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, header.getVm().getSelectAllForEdit());
        assertEquals(true, header.statusIcon.isSelected());
    }

    /** Opens the cart tab and waits until its list shows at least that many suppliers. */
    private static SupplyChainShopCartFragment openCart(SupplyChainHomeActivity home, int count) throws InterruptedException {
        SupplyChainShopCartFragment shopCart = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SupplyChainShopCartFragment) {
                    shopCart = (SupplyChainShopCartFragment) f;
                }
            }
            if (shopCart != null && home.getBinding().viewPager.getCurrentItem() != 1) {
                home.getBinding().viewPager.setCurrentItem(1);
            }
            if (shopCart != null && shopCart.getBinding() != null && suppliers(layOut(shopCart)).size() >= count) {
                return shopCart;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the cart showed fewer than " + count + " suppliers");
    }

    private static List<SupplyChainShopCartItemLayoutBinding> suppliers(View list) {
        List<SupplyChainShopCartItemLayoutBinding> found = new ArrayList<>();
        for (int c = 0; c < ((ViewGroup) list).getChildCount(); c++) {
            if (DataBindingUtil.getBinding(((ViewGroup) list).getChildAt(c)) instanceof SupplyChainShopCartItemLayoutBinding) {
                found.add(DataBindingUtil.getBinding(((ViewGroup) list).getChildAt(c)));
            }
        }
        return found;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View layOut(SupplyChainShopCartFragment cart) {
        RecyclerView list = cart.getBinding().recyclerView.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static SupplyChainShopCartProductItemLayoutBinding findGoods(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row != null && !(DataBindingUtil.getBinding(row) instanceof SupplyChainShopCartProductItemLayoutBinding)) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row == null ? null : DataBindingUtil.getBinding(row);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SupplyChainShopCartProductItemLayoutBinding found = findGoods(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
