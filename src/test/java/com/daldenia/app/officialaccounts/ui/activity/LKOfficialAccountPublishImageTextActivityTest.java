package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.officialaccounts.R;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;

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
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The image-text publish screen (route publishimagetext, from the account's publish tab): a title, a text and a
 * picture from the album are posted to the server with the picture's uploaded address; a post without a picture
 * or without a title is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountPublishImageTextActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        acceptUploads(server);
    }

    /** Uploads as a post makes them: the storage permissions granted, the bucket's keys. */
    public static void acceptUploads(StandInServer server) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Map<String, String> secret = new HashMap<>();
        secret.put("tmpSecretId", "id-1");
        secret.put("tmpSecretKey", "key-1");
        secret.put("sessionToken", "token-1");
        secret.put("deadTime", "2099-01-01 00:00:00");
        secret.put("bucketName", "photos");
        secret.put("pathPrefix", "up/");
        server.put("/file/tmpSecret", secret);
    }

    @After
    public void tearDown() {
        // The screen's own end cancels its uploads, whose answers would otherwise lay it out in the next test.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private ActivityController<LKOfficialAccountPublishImageTextActivity> screen;

    private LKOfficialAccountPublishImageTextActivity open() {
        Application app = ApplicationProvider.getApplicationContext();
        screen = Robolectric.buildActivity(LKOfficialAccountPublishImageTextActivity.class,
                new Intent(app, LKOfficialAccountPublishImageTextActivity.class).putExtra("_mp_account_id", "7")).setup();
        return screen.get();
    }

    @Test
    public void postsTheTitleTextAndPictureAddress() throws Exception {
        LKOfficialAccountPublishImageTextActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_title)).setText("春季新款");
        ((EditText) activity.findViewById(R.id.et_desc)).setText("到店有礼");
        addPicture(activity);
        // The picture is measured and named off the main thread before its upload starts, as a user waits for it to be up.
        waitFor(() -> activity.coverImageEditor.getImages().stream().anyMatch(image -> image.getLocalImage() != null && image.getLocalImage().isSuccess()));
        activity.findViewById(R.id.tv_create).performClick();

        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("v1/app/mp/topic/create")));
        StandInServer.Recorded posted = server.requests().stream().filter(r -> r.path.endsWith("v1/app/mp/topic/create")).findFirst().get();
        JSONObject topic = JSON.parseObject(posted.body);
        assertEquals("7", posted.param("_mp_account_id"));
        assertEquals("春季新款", topic.getString("title"));
        assertEquals("到店有礼", topic.getString("profile"));
        String address = topic.getJSONArray("cover_img").getJSONObject(0).getString("url");
        assertTrue(address, address.startsWith("https://photos.cos.ap-shanghai.myqcloud.com/up/") && address.endsWith("_size_40x30"));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("PUT") && address.endsWith(r.path)));
        waitFor(activity::isFinishing);
    }

    @Test
    public void refusesAPostWithoutAPicture() throws Exception {
        LKOfficialAccountPublishImageTextActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_title)).setText("春季新款");
        ((EditText) activity.findViewById(R.id.et_desc)).setText("到店有礼");
        activity.findViewById(R.id.tv_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请上传宣传图", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("v1/app/mp/topic/create")));
    }

    @Test
    public void refusesAPostWithoutATitle() throws Exception {
        LKOfficialAccountPublishImageTextActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_desc)).setText("到店有礼");
        addPicture(activity);
        activity.findViewById(R.id.tv_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("v1/app/mp/topic/create")));
    }

    /** A 40x30 picture picked in the album from the first cell of the pictures. */
    private static void addPicture(Activity activity) throws Exception {
        File picture = new File(activity.getCacheDir(), "shirt.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(null, picture.getPath(), 0));
        RecyclerView images = activity.findViewById(R.id.rv_images_list);
        images.getChildAt(0).findViewById(R.id.ll_add_image).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(AlbumManager.EXTRA_MEDIA, photos));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
