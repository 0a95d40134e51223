package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.onPhone;
import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.showsWord;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.await;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.formFitsPhone;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.path;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.serveGoodsAndStores;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.ShareEarnDialog;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import app.event.EventBusHelper;
import app.marketing.api.MarketingApi;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import decoration.bean.ProductSelection;
import standin.server.StandInServer;

/**
 * The flash sale creation screen as its route opens it (no token: create mode): saving with no
 * original price, then with no flash price, is refused with each one's message, the words its inputs prompt with.
 * At phone size the form scrolls under its title and its save shows. It opens the goods entry first, and its share
 * commission shows the inputs of the chosen type, its sent coupons their send time row.
 */
@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    private ActivityController<SecKillActivity> opened;

    @After
    public void tearDown() {
        // The screen listens on the app's event bus (goods picked) until it is destroyed.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** The screen as its route opens it with no token (create mode). */
    private SecKillActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SecKillActivity.class);
        intent.putExtras(new Bundle());
        opened = Robolectric.buildActivity(SecKillActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    private static void save(SecKillActivity activity) {
        activity.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyPriceIsRefusedWithItsMessage() throws Exception {
        SecKillActivity activity = open();
        formFitsPhone(activity, activity.edProductPrice, activity.tvSave, "提交秒杀活动");
        // Each input prompts with the word of the toast that refuses it empty.
        assertEquals("请输入原价", activity.edProductPrice.getHint().toString());
        assertEquals("请输入秒杀价", activity.edProductActivePrice.getHint().toString());
        assertEquals("请输入活动商品数量", activity.edProductNumber.getHint().toString());
        assertEquals("请输入每人限购件数", activity.edBuyMax.getHint().toString());
        assertEquals("请输入商品名称", activity.edProductName.getHint().toString());
        namesItsInput(activity, activity.goldCardView, R.id.tv_title, "黄金卡会员价", R.id.ed_price, "请输入黄金卡会员价");
        namesItsInput(activity, activity.virtualSaleNumberView, R.id.virtual_number, "虚拟销量", R.id.et_virtual_number, "请输入虚拟销量(%)");

        save(activity);
        assertTrue(ShadowToast.showedToast("请输入原价"));

        ShadowToast.reset();
        activity.edProductPrice.setText("12.5");
        Thread.sleep(1600); // the save button takes one tap in 1.5 s
        save(activity);
        assertTrue(ShadowToast.showedToast("请输入秒杀价"));
        assertFalse(ShadowToast.showedToast("请输入原价"));
    }

    @Test
    public void aSelectedPartOfThePriceIsTypedOver() {
        SecKillActivity activity = open();
        activity.edProductPrice.setText("12.5");
        activity.edProductPrice.getText().replace(0, 2, "3");
        assertEquals("3.5", activity.edProductPrice.getText().toString());
    }

    @Test
    public void aSecondDotFromTheKeyboardIsRefused() {
        SecKillActivity activity = open();
        activity.edProductPrice.setText("1.5");
        activity.edProductPrice.getText().insert(1, new SpannableString("."));
        assertEquals("1.5", activity.edProductPrice.getText().toString());
    }

    /** At phone size the row (gold card price, virtual sales) shows its label and under it its input's hint. */
    static void namesItsInput(Activity screen, View row, int label, String word, int input, String hint) {
        onPhone(screen);
        TextView title = row.findViewById(label);
        EditText field = row.findViewById(input);
        assertEquals(word, title.getText().toString());
        assertEquals(hint, String.valueOf(field.getHint()));
        assertTrue(title.getHeight() > 0 && field.getHeight() > 0 && field.getTop() >= title.getBottom());
    }

    @Test
    public void itsGoodsSpecsTypeAndRulesRowsShowAndTheTypeIsPicked() throws Exception {
        SecKillActivity activity = open();
        onPhone(activity);
        ViewGroup form = (ViewGroup) activity.cl_sptp.getParent();
        TextView rules = (TextView) form.getChildAt(form.getChildCount() - 1);
        assertEquals("秒杀抢购时间说明", rules.getHint().toString());
        assertEquals("请选择商品规格", activity.specsView.productsText.getHint().toString());
        assertEquals("请选择活动类型", activity.tvSendCouponType.getHint().toString());
        assertTrue(rules.getHeight() > 0 && activity.specsView.productsText.getHeight() > 0
                && activity.tvSendCouponType.getHeight() > 0);
        assertTrue(activity.ivShowMini.getHeight() > 0 && activity.ivShowMini.getDrawable() != null);

        activity.tvSendCouponType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * The goods entry that the create form opens first (tool type miaosha): at phone size its word shows inside the
     * entry and its specs toggle shows a picture after its word; the toggle opens the specs choice, the entry the goods chooser, and
     * the picked goods close it.
     */
    @Test
    public void theGoodsEntryItOpensShowsItsWordAndSpecsAndLeadsToTheGoods() {
        SecKillActivity form = open();
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(PreChoiceProductActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PreChoiceProductActivity> entry = Robolectric.buildActivity(PreChoiceProductActivity.class, started).setup();
        try {
            PreChoiceProductActivity screen = entry.get();
            showsWord(screen, R.id.tv_choice, "选择商品/服务");
            View choice = screen.findViewById(R.id.choice);
            assertSame(choice, screen.findViewById(R.id.tv_choice).getParent());
            ImageView specs = screen.findViewById(R.id.toggle);
            assertTrue(specs.isShown() && specs.getHeight() > 0 && specs.getDrawable() != null);
            View word = JoinGroupGuideActivityTest.withText(screen.findViewById(R.id.specs_layout), "规格选择");
            assertTrue(word != null && word.getHeight() > 0 && word.getRight() <= specs.getLeft());

            specs.performClick();
            Intent specsChoice = shadowOf(screen).getNextStartedActivity();
            assertEquals(SpecsActivity.class.getName(), specsChoice.getComponent().getClassName());
            assertEquals("miaosha", specsChoice.getStringExtra("tooltype"));

            choice.performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(MarketingChooseProductActivity.class.getName(), chooser.getComponent().getClassName());
            assertEquals("miaosha", chooser.getStringExtra("tooltype"));

            ProductInfo goods = new ProductInfo();
            goods.setSkuId("sku-9");
            ProductSelection picked = new ProductSelection();
            picked.setInfo(goods);
            EventBusHelper.post(picked);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        } finally {
            entry.pause().stop().destroy();
        }
    }

    /**
     * The saved flash sale opened to edit (the route with its token): the add picture entry shows its picture and
     * word, a tap opens the album, and the picture picked there is uploaded, joins the saved cover and is sent with
     * the update.
     */
    @Test
    public void aPicturePickedInTheAlbumJoinsTheCoversAndIsSaved() throws Exception {
        StandInServer server = serveGoodsAndStores();
        Map<String, String> secret = new HashMap<>();
        secret.put("tmpSecretId", "id-1");
        secret.put("tmpSecretKey", "key-1");
        secret.put("sessionToken", "token-1");
        secret.put("deadTime", "2099-01-01 00:00:00");
        secret.put("bucketName", "photos");
        secret.put("pathPrefix", "up/");
        server.put("/file/tmpSecret", secret);
        long now = System.currentTimeMillis() / 1000;
        server.put(path(MarketingApi.msAdminActivityListUrl), "{\"token\":\"sk-3\",\"type\":1,\"goods_name\":\"Tea flash\","
                + "\"goods_num\":20,\"original_price\":3990,\"floor_price\":2990,\"user_goods_limit\":2,\"display\":1,"
                + "\"start_time\":" + (now + 3600) + ",\"end_time\":" + (now + 86400) + ","
                + "\"cover_img\":[{\"url\":\"http://img.example/tea.png\"}],\"extend\":{\"store_list\":[\"S01\"]}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("createseckill").withString("token", "sk-3").navigation(page);
        opened = Robolectric.buildActivity(SecKillActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        SecKillActivity activity = opened.get();
        await(() -> activity.picAdapter.getCoverList().size() == 1);
        onPhone(activity);
        assertTrue(activity.addPic.isShown() && activity.addPic.getHeight() > 0);
        assertTrue(JoinGroupGuideActivityTest.withText(activity.addPic, "上传商品图片").getHeight() > 0);

        File picture = new File(activity.getCacheDir(), "tea2.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(null, picture.getPath(), 0));
        activity.addPic.performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AlbumGalleryActivity.class.getName(), album.getComponent().getClassName());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(AlbumManager.EXTRA_MEDIA, photos));
        await(() -> activity.picAdapter.getCoverList().size() == 2);
        assertEquals(2, activity.picAdapter.getCoverList().size());
        String address = activity.picAdapter.getCoverList().get(1).getUrl();
        assertTrue(address, address.startsWith("https://photos.cos.ap-shanghai.myqcloud.com/up/") && address.endsWith("_size_40x30"));

        save(activity);
        Predicate<StandInServer.Recorded> update = r -> r.path.equals(path(MarketingApi.msAdminActivityUrl)) && r.method.equals("PUT");
        await(() -> server.requests().stream().anyMatch(update));
        JsonObject body = JsonParser.parseString(server.requests().stream().filter(update).findFirst().get().body).getAsJsonObject();
        assertEquals("sk-3", body.get("token").getAsString());
        JsonArray covers = body.getAsJsonArray("cover_img");
        assertEquals(2, covers.size());
        assertEquals("http://img.example/tea.png", covers.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals(address, covers.get(1).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void aSavedThreeTierCommissionKeepsEachTierInItsField() throws Exception {
        StandInServer server = serveGoodsAndStores();
        long now = System.currentTimeMillis() / 1000;
        server.put(path(MarketingApi.msAdminActivityListUrl), "{\"token\":\"sk-4\",\"type\":1,\"goods_name\":\"Tea flash\","
                + "\"goods_num\":20,\"original_price\":3990,\"floor_price\":2990,\"user_goods_limit\":2,\"display\":1,"
                + "\"start_time\":" + (now + 3600) + ",\"end_time\":" + (now + 86400) + ","
                + "\"cover_img\":[{\"url\":\"http://img.example/tea.png\"}],\"extend\":{\"store_list\":[\"S01\"],"
                + "\"share_key_enable\":true,\"share_key_type\":5,\"com\":100,\"enrol_amount\":50,\"recruit_amount\":30}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("createseckill").withString("token", "sk-4").navigation(page);
        opened = Robolectric.buildActivity(SecKillActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        SecKillActivity activity = opened.get();
        await(() -> activity.shareEarnView.isOpen());

        save(activity);
        Predicate<StandInServer.Recorded> update = r -> r.path.equals(path(MarketingApi.msAdminActivityUrl)) && r.method.equals("PUT");
        await(() -> server.requests().stream().anyMatch(update));
        JsonObject extend = JsonParser.parseString(server.requests().stream().filter(update).findFirst().get().body)
                .getAsJsonObject().getAsJsonObject("extend");
        assertEquals(50, extend.get("enrol_amount").getAsInt());
        assertEquals(30, extend.get("recruit_amount").getAsInt());
    }

    /** At phone size the toggle shows its picture and the content stays hidden until a tap on the toggle. */
    private static void turnOn(SecKillActivity activity, ImageView toggle, View content) {
        onPhone(activity);
        assertTrue(toggle.getHeight() > 0 && toggle.getDrawable() != null);
        assertFalse(content.isShown());
        toggle.performClick();
        onPhone(activity);
    }

    /** The input shows at phone size with its word as its hint. */
    private static void showsInput(EditText input, String word) {
        assertEquals(word, String.valueOf(input.getHint()));
        assertTrue(word + " is not shown", input.isShown() && input.getHeight() > 0);
    }

    /**
     * The share commission starts off (its toggle a picture, no inputs shown); turned on, the staff type shows its
     * three inputs, and picking 锁客佣金 in the type sheet shows its two in their place.
     */
    @Test
    public void theShareCommissionShowsTheInputsOfTheChosenType() {
        SecKillActivity activity = open();
        ShareEarnView share = activity.shareEarnView;
        turnOn(activity, share.toggleImage, share.firstEarnInput);
        showsInput(share.firstEarnInput, "分享下单佣金");
        showsInput(share.secondEarnInput, "会员维护人佣金");
        showsInput(share.thirdEarnInput, "会员招募人佣金");
        assertFalse(share.commissionInput.isShown() || share.txzFirstEarnInput.isShown() || share.txzSecondEarnInput.isShown());

        share.typeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareEarnDialog sheet = (ShareEarnDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareEarnDialog).findFirst().get();
        RecyclerView types = sheet.recyclerView;
        View lock = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView name = types.getChildAt(i).findViewById(R.id.name);
            if ("锁客佣金".equals(name.getText().toString())) {
                lock = types.getChildAt(i);
            }
        }
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onPhone(activity);
        assertEquals("锁客佣金", share.typeText.getText().toString());
        showsInput(share.txzFirstEarnInput, "分享佣金");
        showsInput(share.txzSecondEarnInput, "锁客佣金");
        assertFalse(share.firstEarnInput.isShown() || share.secondEarnInput.isShown() || share.thirdEarnInput.isShown()
                || share.commissionInput.isShown());
    }

    /**
     * The coupons sent after the activity start off, their toggle a picture; turned on, the send time row prompts
     * 请选择发券时间 and opens the send time menu.
     */
    @Test
    public void theSentCouponsShowTheirSendTimeRowWhenTurnedOn() {
        SecKillActivity activity = open();
        SendCouponView coupons = activity.sendCouponView;
        turnOn(activity, coupons.toggleView, coupons.headerLayout);
        assertEquals("请选择发券时间", coupons.descView.getHint().toString());
        assertSame(coupons.headerLayout, coupons.descView.getParent());
        assertTrue(coupons.headerLayout.isShown() && coupons.headerLayout.getHeight() > 0);
        coupons.headerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BaseMenuDialog));
    }
}
