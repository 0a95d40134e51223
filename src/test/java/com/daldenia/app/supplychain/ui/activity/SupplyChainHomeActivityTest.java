package com.daldenia.app.supplychain.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.supplychain.databinding.SupplyChainChooseProductItemLayoutBindingImpl;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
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
 * The supply chain home, opened by its route "supplycooperation": with the suppliers the server answers it
 * shows its three tabs, picks the first supplier and lists that supplier's products, lists the suppliers to
 * switch to another; a product added past the
 * supplier's credit brings the credit alert.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainHomeActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        // The order tab's H5 page reads the web view provider that the app's start-up hands in: one with
        // no domains, cookies or handlers.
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

    private SupplyChainHomeActivity openWithOneProduct() {
        Map<String, Object> supplier = new HashMap<>();
        supplier.put("tenantId", "T100");
        supplier.put("shortName", "青禾供应");
        Map<String, Object> other = new HashMap<>();
        other.put("tenantId", "T200");
        other.put("shortName", "远山食品");
        server.put(path(SupplyChainUrls.URL_QUERY_SUPPLIER_LIST), Arrays.asList(supplier, other));
        Map<String, Object> product = new HashMap<>();
        product.put("skuId", "S1");
        product.put("erpCode", "E1");
        product.put("skuTitle", "有机大米 5kg");
        product.put("storePrice", "59.90");
        Map<String, Object> page = new HashMap<>();
        page.put("data", Arrays.asList(product));
        server.put(path(SupplyChainUrls.URL_GET_GOODS_INFO), page);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteBuilder.create().path("supplycooperation").navigate(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SupplyChainHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SupplyChainHomeActivity.class, intent).setup().get();
    }

    /** The first page's list once it shows the product, and the supplier's name above it. */
    private static View productRow(SupplyChainHomeActivity screen, TextView[] supplierName) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SupplyChainChooseProductFragment page0 = null;
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof SupplyChainChooseProductFragment) {
                    page0 = (SupplyChainChooseProductFragment) f;
                }
            }
            if (page0 != null && page0.getBinding() != null) {
                supplierName[0] = page0.getBinding().cancelView;
                RecyclerView list = page0.getBinding().recyclerView.getRecyclerView();
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                if (list.getChildCount() > 0 && findText(list.getChildAt(0), "有机大米 5kg") != null) {
                    return list.getChildAt(0);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void theFirstSuppliersProductsAreListed() throws Exception {
        SupplyChainHomeActivity screen = openWithOneProduct();
        TextView[] supplierName = new TextView[1];
        View row = productRow(screen, supplierName);
        assertEquals(3, screen.getBinding().tabLayout.getTabCount());
        assertNotNull(supplierName[0]);
        assertEquals("青禾供应", supplierName[0].getText().toString());
        assertNotNull(row);
        boolean askedForFirstSupplier = false;
        for (StandInServer.Recorded call : server.requests()) {
            askedForFirstSupplier |= call.path.equals(path(SupplyChainUrls.URL_GET_GOODS_INFO))
                    && call.body.contains("\"platformId\":\"T100\"");
        }
        assertTrue(askedForFirstSupplier);
    }

    @Test
    public void theSuppliersAreListedAndAnotherOnesProductsAsked() throws Exception {
        SupplyChainHomeActivity screen = openWithOneProduct();
        TextView[] supplierName = new TextView[1];
        assertNotNull(productRow(screen, supplierName));
        supplierName[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView suppliers = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.daldenia.app.supplychain.R.id.recycler_view);
        suppliers.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        suppliers.layout(0, 0, 720, 1280);
        assertEquals(2, suppliers.getChildCount());
        assertNotNull(findText(suppliers.getChildAt(0), "青禾供应"));
        assertNotNull(findText(suppliers.getChildAt(1), "远山食品"));
        suppliers.getChildAt(1).performClick();

        boolean askedForSecondSupplier = false;
        long end = System.currentTimeMillis() + 10000;
        while (!askedForSecondSupplier && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (StandInServer.Recorded call : server.requests()) {
                askedForSecondSupplier |= call.path.equals(path(SupplyChainUrls.URL_GET_GOODS_INFO))
                        && call.body.contains("\"platformId\":\"T200\"");
            }
        }
        assertTrue(askedForSecondSupplier);
        assertEquals("远山食品", supplierName[0].getText().toString());
    }

    /** A product added past the supplier's credit (code 2002) brings the credit alert, whose link opens the credit screen. */
    @Test
    public void aCartAddRefusedForCreditLeadsToTheSuppliersCredit() throws Exception {
        server.putError(path(SupplyChainUrls.URL_CART_ADD), "2002", "额度不足");
        SupplyChainHomeActivity screen = openWithOneProduct();
        View row = productRow(screen, new TextView[1]);
        assertNotNull(row);
        ((SupplyChainChooseProductItemLayoutBindingImpl) DataBindingUtil.getBinding(row)).deleteView.performClick();

        BaseConfirmDialog alert = null;
        long end = System.currentTimeMillis() + 10000;
        while (alert == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                alert = f instanceof BaseConfirmDialog ? (BaseConfirmDialog) f : alert;
            }
        }
        assertNotNull(alert);
        TextView link = alert.getView().findViewById(com.quarinex.common.R.id.tv_cancel);
        assertEquals("查看额度", link.getText().toString());
        link.performClick();
        Intent credit = shadowOf(screen).getNextStartedActivity();
        assertEquals(SupplyChainCreditInfoActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals("T100", new JSONObject(credit.getStringExtra("supplier")).getString("tenantId"));
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
