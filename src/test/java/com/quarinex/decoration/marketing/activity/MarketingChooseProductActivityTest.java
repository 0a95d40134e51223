package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.bbsview.ListAnswers;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBusHelper;
import app.network2.RetrofitManager;
import config.ConfigStore;
import decoration.bean.ProductSelection;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import url.UrlConstants;

/**
 * The product chooser (route "decoration_search_product_v2", as the flash sale opens it): its in-store products tab
 * (BDProductFragment) lists the shop's goods from the server, its search input asking for a name or barcode, and a
 * tapped product goes back to the caller as its
 * selection, with its picture as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingChooseProductActivityTest {

    private ProductSelection handedBack;

    @Subscribe
    public void onSelection(ProductSelection selection) {
        handedBack = selection;
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp().put(HttpUrl.get(UrlConstants.GOODS_LIST_URL).encodedPath(),
                "{\"result\":{\"list\":[{\"skuId\":\"sku-1\",\"skuName\":\"Green tea 250g\",\"skuReferPrice\":\"3990\","
                        + "\"skuPicUrl\":\"http://img.example/tea.png\"},{\"skuId\":\"sku-2\",\"skuName\":\"Black tea 100g\","
                        + "\"skuReferPrice\":\"1990\"}]}}");
        RetrofitManager.setRetrofit(null);
        ListAnswers.install();
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        ListAnswers.uninstall();
        EventBusHelper.unregister(this);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** The list row showing that name, once the server's page is in. */
    private static View row(RecyclerView list, String name) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView nameView = list.getChildAt(c).findViewById(R.id.name);
                if (nameView != null && name.equals(nameView.getText().toString())) {
                    return list.getChildAt(c);
                }
            }
            Thread.sleep(30);
        }
        return null;
    }

    @Test
    public void theShopsProductsAreListedAndTheTappedOneIsHandedBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", false);
        bundle.putBoolean("have_activity_id", false);
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        MarketingChooseProductActivity screen = Robolectric.buildActivity(MarketingChooseProductActivity.class, started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BDProductFragment products = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BDProductFragment) {
                products = (BDProductFragment) fragment;
            }
        }
        assertNotNull(products);
        View green = row(products.mBBSRecyclerView.getRecyclerView(), "Green tea 250g");
        assertNotNull(green);
        // At phone size the tab's list has the room under the tabs, its search input and button show their words.
        AddRuleActivityTest.onPhone(screen);
        RecyclerView list = products.mBBSRecyclerView.getRecyclerView();
        assertTrue(list.getHeight() > 0 && green.getBottom() <= list.getHeight());
        AddRuleActivityTest.showsWord(screen, R.id.search, "搜索");
        AddRuleActivityTest.showsWord(screen, R.id.search_edit, "输入商品名称或条码");
        // Page 1 is asked for by the tab and by its list: each product is listed once.
        ListAnswers.awaitAll();
        StringBuilder listed = new StringBuilder();
        for (Object item : products.mBBSRecyclerView.getKWRecyclerLoadMoreAdapter().getData()) {
            listed.append(((ProductInfo) item).getSkuName()).append(';');
        }
        assertEquals("Green tea 250g;Black tea 100g;", listed.toString());

        green.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(handedBack);
        assertEquals("sku-1", handedBack.getInfo().getSkuId());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("http://img.example/tea.png", shadowOf(screen).getResultIntent().getStringExtra("cover"));
        assertTrue(screen.isFinishing());
    }
}
