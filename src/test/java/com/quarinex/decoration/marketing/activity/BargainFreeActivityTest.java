package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.databinding.DecorationActivityBargainFreeBindingImpl;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainFreeViewModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.marketing.api.MarketingApi;
import app.network2.RetrofitManager;
import config.ConfigStore;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The free-collect bargain's create screen (route "createfreecollect"): the goods picked in the product chooser
 * come from the server with their name, price and picture, the shop from the authorised shops; with the stock,
 * bargainers, helps and times filled in, saving posts the activity with those fields (prices in fen, floor 0).
 */
@RunWith(RobolectricTestRunner.class)
public class BargainFreeActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String path(String url) {
        return HttpUrl.get(url).encodedPath();
    }

    @Test
    public void aFreeBargainOfTheChosenGoodsIsPosted() throws Exception {
        server.put(path(MarketingApi.goodsDetailUrl), "{\"result\":{\"skuId\":\"sku-9\","
                + "\"skuName\":\"Green tea 250g\",\"referPrice\":\"3990\",\"picList\":[{\"url\":\"http://img.example/tea.png\"}]}}");
        server.put(path(MarketingApi.authStoreListUrl), "{\"result\":[{\"districtList\":[{\"storeList\":"
                + "[{\"storeCode\":\"S01\",\"storeName\":\"East store\"}]}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("createfreecollect").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        BargainFreeActivity screen = Robolectric.buildActivity(BargainFreeActivity.class, started).setup().get();
        BargainFreeViewModel vm = screen.bargainViewModel;
        await(() -> vm.getShopList().getValue() != null);

        ProductInfo goods = new ProductInfo();
        goods.setSkuId("sku-9");
        ProductSelection selection = new ProductSelection();
        selection.setInfo(goods);
        EventBusHelper.post(selection);
        await(() -> vm.getGoodsItem().getValue() != null);
        assertEquals("Green tea 250g", vm.getGoods_name().getValue());

        ArrayList<ShopInfo> shops = new ArrayList<>(vm.getShopList().getValue());
        shops.get(0).setSelect(true);
        ShopListHolder holder = new ShopListHolder();
        holder.setShopList(shops);
        EventBusHelper.post(holder);
        long now = System.currentTimeMillis() / 1000;
        vm.getGoods_num().setValue("20");
        vm.getUser_num().setValue("5");
        vm.getMax_support_times().setValue("1");
        vm.getStart_time().setValue(now + 3600);
        vm.getEnd_time().setValue(now + 7200);
        vm.getBuy_start_time().setValue(now + 86400);
        vm.getBuy_end_time().setValue(now + 2 * 86400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the save button takes one tap in 0.5 s

        ((DecorationActivityBargainFreeBindingImpl) screen.getBinding()).leftTextView.performClick();

        StandInServer.Recorded posted = null;
        for (int i = 0; i < 50 && posted == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            posted = server.takeRequest(path(MarketingApi.bargainOnlineActivityUrl), 100);
        }
        assertNotNull(ShadowToast.getTextOfLatestToast(), posted);
        JsonObject body = JsonParser.parseString(posted.body).getAsJsonObject();
        assertEquals("Green tea 250g", body.get("goods_name").getAsString());
        assertEquals(3990, body.get("original_price").getAsLong());
        assertEquals(0, body.get("floor_price").getAsLong());
        assertEquals(20, body.get("goods_num").getAsLong());
        assertEquals(5, body.get("user_num").getAsLong());
        assertEquals("sku-9", body.getAsJsonObject("extend").get("skuId").getAsString());
        assertEquals("S01", body.getAsJsonObject("extend").getAsJsonArray("store_list").get(0).getAsString());
        assertEquals("http://img.example/tea.png", body.getAsJsonObject("cover_img").get("url").getAsString());
    }
}
