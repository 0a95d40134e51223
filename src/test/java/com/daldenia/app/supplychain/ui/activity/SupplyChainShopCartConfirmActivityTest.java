package com.daldenia.app.supplychain.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartConfirmItemLayoutBindingImpl;

import com.daldenia.app.supplychain.model.SupplyChainCartInfo;
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo;
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import api.SupplyChainUrls;
import app.network2.RetrofitManager;
import app.supplychain.cart.SupplyChainDataStore;
import config.ConfigStore;
import navigation.RouteBuilder;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import util.DateUtils;

/**
 * The order confirmation (route "supplyordersubmit") of the cart the home confirmed: a supplier with no
 * delivery date is refused with its message; with the date chosen on the picker that the supplier's row opens
 * (the row then shows the date), the order is posted and the success screen opens with the bill number the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainShopCartConfirmActivityTest {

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
        SupplyChainDataStore.getInstance().clear();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anOrderWithoutDeliveryDateIsRefusedThenPosted() throws Exception {
        String path = HttpUrl.get(SupplyChainUrls.URL_CART_ORDER_CREATE).encodedPath();
        server.put(path, Collections.singletonMap("billNumber", "DH20261216001"));
        SupplyChainCartProductInfo rice = new SupplyChainCartProductInfo("G1", "S1", "有机大米", null, null, "59.90", null, null, null);
        rice.setAmount(2);
        SupplyChainCartSupplierInfo supplier = new SupplyChainCartSupplierInfo("C1", "青禾供应", "T100", 100.0, new ArrayList<>(Arrays.asList(rice)));
        SupplyChainCartInfo cart = new SupplyChainCartInfo();
        cart.setSupplierList(Arrays.asList(supplier));
        SupplyChainHomeViewModel home = new SupplyChainHomeViewModel();
        home.getConfirmCartInfo().setValue(cart);
        SupplyChainDataStore.getInstance().setHomeViewModel(home);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteBuilder.create().path("supplyordersubmit").navigate(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SupplyChainShopCartConfirmActivity screen =
                Robolectric.buildActivity(SupplyChainShopCartConfirmActivity.class, intent).setup().get();

        // The button lets one click through per 500 ms of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getBinding().submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择送货时间！", ShadowToast.getTextOfLatestToast());
        assertNull(server.takeRequest(path, 300));

        // At phone size the supplier's row shows the word that asks for the date, and a tap on it opens the
        // picker whose 确定 sets the date, which the row then shows; the submit shows its word too, with 合计： above it.
        View phone = screen.getWindow().getDecorView();
        phone.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        phone.layout(0, 0, 720, 1280);
        RecyclerView rows = screen.getBinding().recyclerView.getRecyclerView();
        SupplyChainShopCartConfirmItemLayoutBindingImpl row = DataBindingUtil.getBinding(rows.getChildAt(0));
        TextView ask = row.tipBind;
        assertEquals("请选择送货时间", ask.getText().toString());
        assertTrue(onScreen(ask));
        assertTrue(onScreen(screen.getBinding().submitButton) && screen.getBinding().submitButton.getText().length() > 0);
        TextView total = screen.getBinding().totalPriceLabel;
        assertTrue(onScreen(total) && "合计：".equals(total.getText().toString()));
        assertTrue(total.getTop() < screen.getBinding().submitButton.getTop());
        ((View) ask.getParent()).performClick();
        View save = phone.findViewById(R.id.tv_save);
        assertTrue(save.isShown());
        save.performClick();
        assertEquals(DateUtils.format(new Date(), "yyyy-MM-dd"), supplier.getDeliveryDate());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(supplier.getDeliveryDate(), row.tvDeliveryDate.getText().toString());
        assertTrue(row.tvDeliveryDate.isShown());
        assertFalse(ask.isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getBinding().submitButton.performClick();
        StandInServer.Recorded order = null;
        for (int i = 0; i < 100 && order == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            order = server.takeRequest(path, 100);
        }
        assertNotNull(order);
        assertTrue(order.body, order.body.contains("\"deliveryDate\":\"" + supplier.getDeliveryDate() + "\""));
        assertTrue(order.body, order.body.contains("\"supplierGoodsCode\":\"G1\""));

        Intent success = null;
        for (int i = 0; i < 100 && success == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            success = shadowOf(screen).getNextStartedActivity();
            if (success == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(success);
        assertEquals(SupplyChainCreateOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("DH20261216001", success.getStringExtra("billNumber"));
        assertTrue(screen.isFinishing());
    }

    /** Some of the view lies on the phone's 720 x 1280 screen, with a height. */
    private static boolean onScreen(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() > 0 && seen.top < 1280;
    }
}
