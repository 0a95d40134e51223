package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityBargainFreeBindingImpl;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.ImageCropperDialog;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainFreeViewModel;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.poster.activity.PosterHomeActivityTest;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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
 * The free-collect bargain's screens, each opened by its route: create ("createfreecollect"), edit
 * ("modifyfreecollect") and copy ("copyfreecollect", both with the token of an activity on the server). Saving sends
 * the form to the bargain address: prices in fen, floor 0, goods and shop in its extend. At phone size the form
 * scrolls under its title and its save shows. A picture picked for the activity asks crop or original in a sheet
 * with a row of its own for each.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainFreeScreensTest {

    /** The free bargain "tk-5" as the server holds it. */
    private static final String SAVED = "{\"token\":\"tk-5\",\"type\":\"2\",\"service_type\":2,"
            + "\"goods_name\":\"Tea for free\",\"original_price\":\"3990\",\"floor_price\":\"0\",\"goods_num\":20,"
            + "\"user_num\":\"5\",\"max_support_times\":1,\"duration\":43200,\"start_time\":\"2030-01-01 10:00:00\","
            + "\"end_time\":\"2030-01-02 10:00:00\",\"display\":\"1\",\"delivery_type\":1,\"cover_img\":{\"url\":\"http://img.example/tea.png\"},"
            + "\"extend\":{\"skuId\":\"sku-9\",\"store_list\":[\"S01\"],\"buy_start_time\":1893463200,\"buy_end_time\":1893549600}}";

    private StandInServer server;
    private ActivityController<? extends Activity> opened;

    @Before
    public void setUp() throws Exception {
        server = serveGoodsAndStores();
        server.put(path(MarketingApi.bargainOnlineActivityInfoUrl), SAVED);
    }

    @After
    public void tearDown() {
        leave(opened);
    }

    /** The server stand-in, for a signed-in user, with the goods and the store that the marketing screens pick. */
    static StandInServer serveGoodsAndStores() throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
        server.put(path(MarketingApi.goodsDetailUrl), "{\"result\":{\"skuId\":\"sku-9\",\"barCode\":\"690001\","
                + "\"skuName\":\"Green tea 250g\",\"referPrice\":\"3990\",\"picList\":[{\"url\":\"http://img.example/tea.png\"}]}}");
        server.put(path(MarketingApi.authStoreListUrl), "{\"result\":[{\"districtList\":[{\"storeList\":"
                + "[{\"storeCode\":\"S01\",\"storeName\":\"East store\"}]}]}]}");
        return server;
    }

    /** Signs out and takes the stand-in's setting away, the opened screen off the event bus. */
    static void leave(ActivityController<? extends Activity> opened) {
        // The screen listens on the app's event bus (goods and stores picked) until it is destroyed; destroying it
        // would release the app's shared uploader, so it only leaves the bus.
        if (opened != null) {
            EventBusHelper.unregister(opened.get());
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    static String path(String url) {
        return HttpUrl.get(url).encodedPath();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The form at phone size (720x1280): the title bar on top, the scroll view that holds the field below it with
     * room, and below that the save showing its word inside the screen.
     */
    static void formFitsPhone(Activity screen, View field, TextView save, String word) {
        AddRuleActivityTest.onPhone(screen);
        View form = field;
        while (!(form instanceof ScrollView || form instanceof NestedScrollView)) {
            assertTrue("the field scrolls with the form", form.getParent() instanceof View);
            form = (View) form.getParent();
        }
        View title = screen.findViewById(R.id.title_bar);
        assertTrue(title.getHeight() > 0 && form.getHeight() > 0 && top(form) >= top(title) + title.getHeight());
        assertEquals(word, save.getText().toString());
        assertTrue(save.getHeight() > 0 && top(save) >= top(form) + form.getHeight() && top(save) + save.getHeight() <= 1280);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The screen that the route starts, with the token when one is given. */
    private <T extends Activity> T open(Class<T> screen, String route, String token) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (token == null) {
            Router.getInstance().build(route).navigation(host);
        } else {
            Router.getInstance().build(route).withString("token", token).navigation(host);
        }
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        opened = controller;
        return controller.get();
    }

    private static BargainFreeViewModel viewModel(JPBaseActivity<?> screen) {
        return ((DecorationActivityBargainFreeBindingImpl) screen.getBinding()).getVm();
    }

    /** Taps save (it takes one tap in 0.5 s) and gives back what was sent, checking its method. */
    private JsonObject save(JPBaseActivity<?> screen, String method) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView save = ((DecorationActivityBargainFreeBindingImpl) screen.getBinding()).leftTextView;
        formFitsPhone(screen, screen.findViewById(R.id.ll_line_spmc), save, "保存");
        save.performClick();
        StandInServer.Recorded sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = server.takeRequest(path(MarketingApi.bargainOnlineActivityUrl), 100);
        }
        assertNotNull(ShadowToast.getTextOfLatestToast(), sent);
        assertEquals(method, sent.method);
        return JsonParser.parseString(sent.body).getAsJsonObject();
    }

    @Test
    public void theCouponsToSendAreChosenInTheForm() throws Exception {
        BargainFreeActivity screen = open(BargainFreeActivity.class, "createfreecollect", null);
        SendCouponView coupons = screen.findViewById(R.id.sendCouponView);
        AddRuleActivityTest.onPhone(screen);
        assertTrue(coupons.toggleView.getHeight() > 0 && coupons.toggleView.getDrawable() != null);
        coupons.toggleView.performClick();
        AddRuleActivityTest.onPhone(screen);
        assertTrue(coupons.headerLayout.getHeight() > 0);
        assertEquals("请选择发券时间", ((TextView) coupons.headerLayout.getChildAt(0)).getHint().toString());
        View choose = coupons.recyclerView.getChildAt(0);
        assertEquals("选择优惠券", ((TextView) choose.findViewById(R.id.title)).getText().toString());
        assertTrue(choose.getHeight() > 0 && choose.getHeight() < 1280 / 3);
        choose.performClick();
        assertEquals(SelectCouponActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        CouponDetailsInfo coupon = new CouponDetailsInfo();
        coupon.setC_name("5 off");
        coupons.setData(new ArrayList<>(Collections.singletonList(coupon)));
        AddRuleActivityTest.onPhone(screen);
        View row = coupons.recyclerView.getChildAt(1);
        assertEquals("5 off", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(row.getHeight() < 1280 / 3 && row.findViewById(R.id.delete).getHeight() > 0);
        assertEquals("添加优惠券", ((TextView) ((ViewGroup) coupons.recyclerView.getChildAt(2)).getChildAt(1)).getText().toString());
    }

    @Test
    public void aFreeBargainOfTheChosenGoodsIsPosted() throws Exception {
        BargainFreeActivity screen = open(BargainFreeActivity.class, "createfreecollect", null);
        BargainFreeViewModel vm = viewModel(screen);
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

        JsonObject body = save(screen, "POST");
        assertEquals("Green tea 250g", body.get("goods_name").getAsString());
        assertEquals(3990, body.get("original_price").getAsLong());
        assertEquals(0, body.get("floor_price").getAsLong());
        assertEquals(20, body.get("goods_num").getAsLong());
        assertEquals(5, body.get("user_num").getAsLong());
        assertEquals("sku-9", body.getAsJsonObject("extend").get("skuId").getAsString());
        assertEquals("S01", body.getAsJsonObject("extend").getAsJsonArray("store_list").get(0).getAsString());
        assertEquals("http://img.example/tea.png", body.getAsJsonObject("cover_img").get("url").getAsString());
    }

    @Test
    public void theLoadedActivityIsSentBackAsAnUpdate() throws Exception {
        BargainFreeEditActivity screen = open(BargainFreeEditActivity.class, "modifyfreecollect", "tk-5");
        BargainFreeViewModel vm = viewModel(screen);
        await(() -> vm.getBargainRequest().getValue() != null);
        assertEquals("Tea for free", vm.getGoods_name().getValue());
        assertEquals("East store", vm.getShopListText().getValue());

        vm.getGoods_name().setValue("Tea for free, spring");
        JsonObject body = save(screen, "PUT");
        assertEquals("tk-5", body.get("token").getAsString());
        assertEquals("Tea for free, spring", body.get("goods_name").getAsString());
        assertEquals(3990, body.get("original_price").getAsLong());
    }

    @Test
    public void theCopiedActivityIsPostedAsANewOne() throws Exception {
        CopyBargainFreeActivity screen = open(CopyBargainFreeActivity.class, "copyfreecollect", "tk-5");
        BargainFreeViewModel vm = viewModel(screen);
        await(() -> vm.getBargainRequest().getValue() != null);
        assertEquals("Tea for free", vm.getGoods_name().getValue());
        assertEquals("East store", vm.getShopListText().getValue());

        long now = System.currentTimeMillis() / 1000;
        vm.getStart_time().setValue(now + 3600);
        vm.getEnd_time().setValue(now + 7200);
        JsonObject body = save(screen, "POST");
        assertNull(body.get("token"));
        assertEquals("Tea for free", body.get("goods_name").getAsString());
        assertEquals(3990, body.get("original_price").getAsLong());
        assertEquals(now + 7200, body.get("end_time").getAsLong());
    }

    @Test
    public void aPickedPictureAsksCropOrOriginalInRowsOfTheirOwn() {
        BargainFreeActivity screen = open(BargainFreeActivity.class, "createfreecollect", null);
        screen.llLine_sptp.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        ImageCropperDialog sheet = (ImageCropperDialog) screen.getSupportFragmentManager().findFragmentByTag("image_cropper_dialog");
        PosterHomeActivityTest.layOut(sheet.getDialog().getWindow().getDecorView());
        View row = sheet.recyclerView.getChildAt(1);
        assertEquals("原图", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(row.getHeight() > 0 && row.getHeight() < 1280 / 3);
    }
}
