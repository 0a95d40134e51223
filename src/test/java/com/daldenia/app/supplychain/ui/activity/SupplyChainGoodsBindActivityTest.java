package com.daldenia.app.supplychain.ui.activity;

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

import com.daldenia.app.supplychain.databinding.SupplyChainGoodsBindItemLayoutBinding;
import com.daldenia.app.supplychain.databinding.SupplyChainGoodsBindLayoutBindingImpl;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.SupplyChainUrls;
import app.login.UserSession;
import app.network2.RetrofitManager;
import app.supplychain.cart.SupplyChainDataStore;
import config.ConfigStore;
import navigation.RouteBuilder;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The goods binding chooser (route "supplygoodsbindchose"): it lists the store's own products that the server
 * answers for the store, and the product tapped is handed back to the supply home when it is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainGoodsBindActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("P900");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        ConfigStore.remove("user_info");
        UserSession.getInstance().setCacheLoginInfo(null);
        RetrofitManager.setRetrofit(null);
        SupplyChainDataStore.getInstance().clear();
    }

    @Test
    public void theTappedProductIsHandedToTheHome() throws Exception {
        Map<String, Object> product = new HashMap<>();
        product.put("skuId", "K7");
        product.put("erpCode", "ERP7");
        product.put("skuTitle", "门店大米 5kg");
        String path = HttpUrl.get(SupplyChainUrls.URL_PRODUCT_LIST).encodedPath();
        server.put(path, Collections.singletonMap("data", Arrays.asList(product)));
        SupplyChainHomeViewModel home = new SupplyChainHomeViewModel();
        SupplyChainDataStore.getInstance().setHomeViewModel(home);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteBuilder.create().path("supplygoodsbindchose").navigate(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SupplyChainGoodsBindActivity screen = Robolectric.buildActivity(SupplyChainGoodsBindActivity.class, intent).setup().get();

        RecyclerView list = screen.getBinding().contentList.getRecyclerView();
        SupplyChainGoodsBindItemLayoutBinding row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            if (list.getChildCount() > 0) {
                row = DataBindingUtil.getBinding(list.getChildAt(0));
            }
            if (row == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(row);
        assertEquals("门店大米 5kg", row.titleView.getText().toString());
        StandInServer.Recorded query = server.takeRequest(path, 1000);
        assertTrue(query.body, query.body.contains("\"platformId\":\"P900\""));

        List<String> handed = new ArrayList<>();
        home.getSelectBindProduct().observe(screen, p -> {
            if (p != null) {
                handed.add(p.getSkuId());
            }
        });
        row.rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SupplyChainGoodsBindLayoutBindingImpl) screen.getBinding()).titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("K7"), handed);
        assertTrue(screen.isFinishing());
    }
}
