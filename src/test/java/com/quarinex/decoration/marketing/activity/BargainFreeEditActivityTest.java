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

import app.login.UserSession;
import app.marketing.api.MarketingApi;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The free-collect bargain's edit screen (route "modifyfreecollect" with the activity's token): the activity on the
 * server is shown with its goods and shop, and saving sends it back as an update with the new name, keeping its
 * token and prices.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainFreeEditActivityTest {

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

    private static String path(String url) {
        return HttpUrl.get(url).encodedPath();
    }

    @Test
    public void theLoadedActivityIsSentBackAsAnUpdate() throws Exception {
        server.put(path(MarketingApi.bargainOnlineActivityInfoUrl), "{\"token\":\"tk-5\",\"type\":\"2\",\"service_type\":2,"
                + "\"goods_name\":\"Tea for free\",\"original_price\":\"3990\",\"floor_price\":\"0\",\"goods_num\":20,"
                + "\"user_num\":\"5\",\"max_support_times\":1,\"duration\":43200,\"start_time\":\"2030-01-01 10:00:00\","
                + "\"end_time\":\"2030-01-02 10:00:00\",\"display\":\"1\",\"delivery_type\":1,\"cover_img\":{\"url\":\"http://img.example/tea.png\"},"
                + "\"extend\":{\"skuId\":\"sku-9\",\"store_list\":[\"S01\"],\"buy_start_time\":1893463200,\"buy_end_time\":1893549600}}");
        server.put(path(MarketingApi.goodsDetailUrl), "{\"result\":{\"skuId\":\"sku-9\",\"skuName\":\"Green tea 250g\"}}");
        server.put(path(MarketingApi.authStoreListUrl), "{\"result\":[{\"districtList\":[{\"storeList\":"
                + "[{\"storeCode\":\"S01\",\"storeName\":\"East store\"}]}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("modifyfreecollect").withString("token", "tk-5").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        BargainFreeEditActivity screen = Robolectric.buildActivity(BargainFreeEditActivity.class, started).setup().get();
        BargainFreeViewModel vm = BargainFreeEditActivity.getViewModel(screen);
        for (int i = 0; i < 100 && vm.getBargainRequest().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals("Tea for free", vm.getGoods_name().getValue());
        assertEquals("East store", vm.getShopListText().getValue());

        vm.getGoods_name().setValue("Tea for free, spring");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the save button takes one tap in 0.5 s
        ((DecorationActivityBargainFreeBindingImpl) screen.getBinding()).leftTextView.performClick();
        StandInServer.Recorded sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = server.takeRequest(path(MarketingApi.bargainOnlineActivityUrl), 100);
        }

        assertNotNull(ShadowToast.getTextOfLatestToast(), sent);
        assertEquals("PUT", sent.method);
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("tk-5", body.get("token").getAsString());
        assertEquals("Tea for free, spring", body.get("goods_name").getAsString());
        assertEquals(3990, body.get("original_price").getAsLong());
    }
}
