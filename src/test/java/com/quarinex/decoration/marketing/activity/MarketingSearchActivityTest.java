package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.poster.activity.PosterHomeActivityTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.CombProductConfirmDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.marketing.api.MarketingApi;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import url.UrlConstants;

/**
 * The marketing goods search as the poster's picture sheet opens it (route "decoration_search_product", with a
 * request code): a typed word is searched in the goods library and the goods found are listed with their names
 * and prices; a tapped combination goods lists its parts, each in a row of its own, for confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingSearchActivityTest {

    private StandInServer server;
    private ActivityController<MarketingSearchActivity> opened;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private MarketingSearchActivity open() {
        Activity poster = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("decoration_search_product").navigation(poster, 3);
        opened = Robolectric.buildActivity(MarketingSearchActivity.class,
                shadowOf(poster).getNextStartedActivityForResult().intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    @Test
    public void theGoodsFoundForATypedWordAreListed() throws Exception {
        String goods = HttpUrl.get(UrlConstants.GOODS_LIST_URL).encodedPath();
        server.put(goods, "{\"result\":{\"list\":[{\"skuId\":\"sku-1\",\"skuName\":\"Green tea 250g\",\"skuReferPrice\":\"3990\"},"
                + "{\"skuId\":\"sku-2\",\"skuName\":\"Green tea 500g\",\"skuReferPrice\":\"6990\"}]}}");
        MarketingSearchActivity search = open();

        search.searchEdit.setText("green tea");
        search.search.performClick();
        BooleanSupplier searched = () -> server.requests().stream()
                .anyMatch(r -> r.path.equals(goods) && "green tea".equals(r.param("keyWords")));
        for (int i = 0; i < 400 && !(searched.getAsBoolean() && search.recyclerView.getChildCount() == 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(searched.getAsBoolean());
        assertEquals(2, search.recyclerView.getChildCount());
        MarketingSearchActivity.ProductViewHolder second = (MarketingSearchActivity.ProductViewHolder)
                search.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Green tea 500g", second.nameView.getText().toString());
        assertEquals("¥69.90", second.priceView.getText().toString());
    }

    @Test
    public void aCombinationGoodsListsItsPartsInRowsOfTheirOwn() throws Exception {
        server.put(HttpUrl.get(UrlConstants.GOODS_LIST_URL).encodedPath(), "{\"result\":{\"list\":"
                + "[{\"skuId\":\"sku-3\",\"skuName\":\"Tea gift box\",\"skuReferPrice\":\"9990\",\"comb\":\"1\"}]}}");
        server.put(HttpUrl.get(MarketingApi.goodsDetailUrl).encodedPath(), "{\"result\":{\"skuId\":\"sku-3\",\"subSkuList\":"
                + "[{\"skuId\":\"sku-1\",\"skuName\":\"Green tea 250g\",\"count\":\"2\"},{\"skuId\":\"sku-4\",\"skuName\":\"Cup\",\"count\":\"1\"}]}}");
        MarketingSearchActivity search = open();
        search.searchEdit.setText("tea");
        search.search.performClick();
        BargainFreeScreensTest.await(() -> search.recyclerView.getChildCount() == 1);
        search.recyclerView.getChildAt(0).performClick();
        BargainFreeScreensTest.await(() -> search.getSupportFragmentManager().findFragmentByTag("comb_product_confirm_dialog") != null);

        CombProductConfirmDialog sheet = (CombProductConfirmDialog) search.getSupportFragmentManager()
                .findFragmentByTag("comb_product_confirm_dialog");
        layOut(sheet.getDialog().getWindow().getDecorView());
        View row = sheet.recyclerView.getChildAt(1);
        assertEquals("Cup x 1", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(row.getHeight() > 0 && row.getHeight() < 1280 / 3);
    }
}
