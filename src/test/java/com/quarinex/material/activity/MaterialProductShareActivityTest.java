package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import app.login.UserSession;
import app.net.KidInternal;
import app.upload.FileUpDownloadApi;
import material.cache.MaterialSharePresenter;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The product share screen (route product_material_share): it shows the store product the server
 * gives and the text of the product's first selling material; sharing one picture (its button shows on a phone) shows its poster,
 * and the poster's WeChat friends button hands the poster to WeChat under the app's WeChat app id;
 * its static start opens it for the store, sku and goods code given; without them it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductShareActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove("third_wxAppId");
        KidInternal.getInstance().share = null;
        Glide.tearDown();
        FileUpDownloadApi.getInstance().downloadManager = null;
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static MaterialProductShareActivity open(Bundle bundle) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_material_share").with(bundle).navigation(launcher);
        return Robolectric.buildActivity(MaterialProductShareActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theProductAndItsMaterialsTextAreShown() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/productDetail", "{\"result\":{\"skutitle\":\"羊毛衫\",\"price\":\"19900\"}}");
        server.put("/material/skuMaterials", "{\"materials\":[{\"product_id\":\"m8\",\"content_type\":20001,"
                + "\"content\":\"{\\\"title\\\":\\\"上新\\\",\\\"desc\\\":\\\"三件八折\\\",\\\"images\\\":[]}\"}]}");
        Bundle bundle = new Bundle();
        bundle.putString("storeCode", "S01");
        bundle.putString("skuId", "11");
        bundle.putString("goodsCode", "690123");
        MaterialProductShareActivity share = open(bundle);
        // The product comes first, then (asked for once it is in) its materials.
        idleUntil(() -> "羊毛衫".equals(share.mProductNameTextView.getText().toString()));
        idleUntil(() -> "三件八折".equals(share.mEditText.getText().toString()));

        assertEquals("羊毛衫", share.mProductNameTextView.getText().toString());
        assertEquals("￥199.00", share.mPriceTextView.getText().toString());
        assertEquals("三件八折", share.mEditText.getText().toString());
        assertEquals("690123", server.takeRequest("/material/skuMaterials", 1000).param("goods_barcode"));

        // The clear button shows with room and empties the materials text.
        View clear = share.findViewById(R.id.iv_clear_material_content);
        assertTrue(onPhone(share, clear).height() > 0);
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", share.mEditText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sharingOnePictureToWeChatFriendsHandsThePosterToWeChat() throws Exception {
        // WeChat is installed and the app's WeChat app id is set; a store is signed in.
        Application app = ApplicationProvider.getApplicationContext();
        ConfigStore.putString("third_wxAppId", "wx-app-1");
        KidInternal.getInstance().share = null;
        // Glide caches the picture it hands to WeChat in this run's cache folder.
        Glide.tearDown();
        // The downloads go through a manager made on this run's application, not one an earlier test made.
        FileUpDownloadApi.getInstance().downloadManager = null;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCompanyName("示例小店");
        UserSession.getInstance().setLsLoginInfoModel(login);
        File picture = new File(app.getFilesDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandInServer server = StandInServer.start();
        server.put("/material/productDetail", "{\"result\":{\"skutitle\":\"羊毛衫\",\"price\":\"19900\"}}");
        server.put("/material/skuMaterials", "{\"materials\":[{\"product_id\":\"m8\",\"content_type\":20001,"
                + "\"content\":\"{\\\"title\\\":\\\"上新\\\",\\\"desc\\\":\\\"三件八折\\\",\\\"images\\\":[{\\\"image\\\":\\\""
                + picture.getPath() + "\\\",\\\"width\\\":40,\\\"height\\\":40}]}\"}]}");
        Bundle bundle = new Bundle();
        bundle.putString("storeCode", "S01");
        bundle.putString("skuId", "11");
        bundle.putString("goodsCode", "690123");
        MaterialProductShareActivity share = open(bundle);
        idleUntil(() -> "羊毛衫".equals(share.mProductNameTextView.getText().toString()));
        idleUntil(() -> "三件八折".equals(share.mEditText.getText().toString()));

        // At a phone's size the title comes first and the share button shows its word on the screen.
        TextView single = share.findViewById(R.id.tv_single_share);
        assertEquals("单图分享", single.getText().toString());
        assertTrue(onPhone(share, single).height() > 0);
        assertTrue(onPhone(share, share.mTitleBarLayout).bottom <= onPhone(share, share.mEditText).top);
        single.performClick();
        idleUntil(() -> share.getSupportFragmentManager().findFragmentByTag(MaterialSharePresenter.TAG_SHARE_FRAGMENT) != null);
        DialogFragment poster = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag(MaterialSharePresenter.TAG_SHARE_FRAGMENT);
        idleUntil(() -> poster.getView() != null && ((ImageView) poster.getView().findViewById(R.id.share_iv_image)).getDrawable() != null);
        poster.getView().findViewById(R.id.share_wx).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertTrue(sent.getStringExtra("_mmessage_content").contains("wx-app-1"));
        WXMediaMessage message = WXMediaMessage.Builder.fromBundle(sent.getExtras());
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(((WXImageObject) message.mediaObject).imagePath))) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(poster.getView().findViewById(R.id.scroll_view).getWidth(), shared.getWidth());
            // The poster sent holds the material's (red) picture.
            int[] pixels = new int[shared.getWidth() * shared.getHeight()];
            shared.getPixels(pixels, 0, shared.getWidth(), 0, 0, shared.getWidth(), shared.getHeight());
            assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> Color.red(p) > 200 && Color.green(p) < 60));
        }
    }

    @Test
    public void itsStaticStartOpensTheProductOfTheCodesGiven() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/productDetail", "{\"result\":{\"skutitle\":\"羊毛衫\",\"price\":\"19900\"}}");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialProductShareActivity.start(launcher, "S01", "11", "690123");
        MaterialProductShareActivity share = Robolectric.buildActivity(MaterialProductShareActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        idleUntil(() -> "羊毛衫".equals(share.mProductNameTextView.getText().toString()));

        assertEquals("羊毛衫", share.mProductNameTextView.getText().toString());
        StandInServer.Recorded detail = server.takeRequest("/material/productDetail", 1000);
        assertEquals("S01", detail.param("storeCode"));
        assertEquals("11", detail.param("skuId"));
    }

    @Test
    public void withoutItsCodesTheScreenCloses() {
        MaterialProductShareActivity share = open(new Bundle());
        assertTrue(ShadowToast.showedToast("数据不全"));
        assertTrue(share.isFinishing());
    }
}
