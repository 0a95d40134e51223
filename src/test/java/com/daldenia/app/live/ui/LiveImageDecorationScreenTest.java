package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.dialog.LiveWorkbenchThemeDialog;
import com.daldenia.component.live.R;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config3.ApiUrls;
import app.live.mode.BusinessMode;
import app.live.mode.BusinessModeParser;
import app.live.ui.LiveImageDecorationFragment;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The workbench's picture decoration (command live_b2c_b_imagedecoration): it shows the pictures the room has, a
 * picture picked in the album and cropped is uploaded and its address is put with the others; a theme chosen
 * fills the three places; a failed save shows the server's message. Its title heads the page and its theme choice
 * and submit show their words on a phone, as does a place's 添加图片, which opens the album.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveImageDecorationScreenTest {

    private static final BusinessMode MODE = BusinessModeParser.parse("b2c");
    private static final String GOODS = HttpUrl.get(MODE.URL_ROOM_GOODS).encodedPath();
    private static final String SAVE = HttpUrl.get(MODE.URL_EDIT_ROOM_GOODS_v2).encodedPath();

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        Map<String, String> secret = new HashMap<>();
        secret.put("tmpSecretId", "id-1");
        secret.put("tmpSecretKey", "key-1");
        secret.put("sessionToken", "token-1");
        secret.put("deadTime", "2099-01-01 00:00:00");
        secret.put("bucketName", "photos");
        secret.put("pathPrefix", "up/");
        server.put("/file/tmpSecret", secret);
        server.put(GOODS, "{\"list\":[{\"slot\":4,\"obj_type\":98,\"obj_extend\":{\"cover_img\":[{\"url\":\"http://pic.test/notice.png\"}]}}]}");
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private JSONObject saved() throws InterruptedException {
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(SAVE)));
        return JSONObject.parseObject(server.requests().stream().filter(r -> r.path.equals(SAVE)).findFirst().get().body);
    }

    private static String url(JSONObject goods) {
        return goods.getJSONObject("obj_extend").getJSONArray("cover_img").getJSONObject(0).getString("url");
    }

    private LKLive_B2C_ImageDecoration_Activity open() throws InterruptedException {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(ApiUrls.HostUrls.APP_BASE + "?cmd=live_b2c_b_imagedecoration&token=r1&activity_id=88")
                .navigation(workbench);
        LKLive_B2C_ImageDecoration_Activity activity = Robolectric.buildActivity(LKLive_B2C_ImageDecoration_Activity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        LiveImageDecorationFragment page = page(activity);
        waitFor(() -> page.noticeImageLayout.getResultGoods() != null);
        assertEquals("98", server.takeRequest(GOODS, 1000).param("obj_type"));
        return activity;
    }

    private static LiveImageDecorationFragment page(Activity activity) {
        return (LiveImageDecorationFragment) ((LKLive_B2C_ImageDecoration_Activity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void uploadsThePicturePickedAndPutsItsAddress() throws Exception {
        LKLive_B2C_ImageDecoration_Activity activity = open();
        LiveImageDecorationFragment page = page(activity);
        LivePhone.layOut(activity);
        assertEquals("图片装修", LivePhone.word(page.titleBar.titleView));
        assertTrue(LivePhone.top(page.titleBar) < LivePhone.top(page.topImageLayout));

        File picture = new File(activity.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(null, picture.getPath(), 0));
        // The top slot, with no picture yet, shows its title and 添加图片; a tap there opens the album.
        assertEquals("顶部", LivePhone.word(page.topImageLayout.titleView));
        View add = page.topImageLayout.addImageLayout.getChildAt(0);
        assertEquals("添加图片", LivePhone.word(add));
        LivePhone.tap(activity, add);
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(AlbumManager.EXTRA_MEDIA, photos));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(page.topImageLayout::isUploadSuccess);

        LivePhone.layOut(activity);
        assertEquals("提交", LivePhone.word(page.submitLayout.getChildAt(0)));
        page.submitLayout.performClick();
        JSONObject body = saved();
        assertEquals("r1", body.getString("token"));
        assertEquals(98, body.getIntValue("obj_type"));
        JSONArray list = body.getJSONArray("list");
        assertEquals(2, list.size());
        assertEquals(5, list.getJSONObject(0).getIntValue("slot"));
        String address = url(list.getJSONObject(0));
        assertTrue(address, address.startsWith("https://photos.cos.ap-shanghai.myqcloud.com/up/") && address.endsWith("_size_40x30"));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("PUT") && address.endsWith(r.path)));
        assertEquals(4, list.getJSONObject(1).getIntValue("slot"));
        assertEquals("http://pic.test/notice.png", url(list.getJSONObject(1)));
        waitFor(activity::isFinishing);
    }

    @Test
    public void aThemeChosenFillsTheThreePlaces() throws Exception {
        server.put(HttpUrl.get(MODE.URL_IMAGE_DECORATION_CMS_CONFIG).encodedPath(), "{\"pic\":[{\"themeid\":\"t1\","
                + "\"themename\":\"春日\",\"motifPic\":\"http://pic.test/top.png\",\"ambiencePic\":\"http://pic.test/mid.png\","
                + "\"salePic\":\"http://pic.test/left.png\"}]}");
        LKLive_B2C_ImageDecoration_Activity activity = open();
        LiveImageDecorationFragment page = page(activity);

        LivePhone.layOut(activity);
        assertEquals("选择主题", LivePhone.word(page.chooseThemeLayout.getChildAt(0)));
        page.chooseThemeLayout.performClick();
        waitFor(() -> page.themeDialog != null && page.themeDialog.getDialog() != null);
        LiveWorkbenchThemeDialog dialog = page.themeDialog;
        // The "no theme" choice heads the server's themes.
        assertEquals(2, dialog.items.size());
        assertEquals("不使用主题", dialog.items.get(0).getThemename());
        RecyclerView themes = dialog.recyclerView;
        themes.scrollToPosition(1);
        themes.measure(0, 0);
        themes.layout(0, 0, 1080, 400);
        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.getDialog().findViewById(R.id.tv_save).performClick();
        page.submitLayout.performClick();

        JSONArray list = saved().getJSONArray("list");
        assertEquals(3, list.size());
        assertEquals("http://pic.test/top.png", url(list.getJSONObject(0)));
        assertEquals("http://pic.test/mid.png", url(list.getJSONObject(1)));
        assertEquals("http://pic.test/left.png", url(list.getJSONObject(2)));
    }

    @Test
    public void aFailedSaveShowsTheServersMessage() throws Exception {
        server.putError(SAVE, "500", "直播已结束，不可装修");
        LKLive_B2C_ImageDecoration_Activity activity = open();

        page(activity).submitLayout.performClick();
        assertNotNull(saved());
        waitFor(() -> "直播已结束，不可装修".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
