package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.mine.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiUrls;
import app.common.ImageUtils;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import files.AppFileUtils;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The user's details (route "lsuserinfo", from the mine tab): it asks the server for the logged-in user and shows
 * the name, store and phone it returns; a large photo picked for the head is sent scaled down.
 */
@RunWith(RobolectricTestRunner.class)
public class LSUserInfoActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void showsTheUserTheServerReturns() throws Exception {
        JSONObject user = new JSONObject();
        user.put("name", "王芳");
        user.put("deptName", "华东一店");
        user.put("mobile", "13800000000");
        String path = HttpUrl.get(ApiUrls.userDetailUrl).encodedPath();
        server.put(path, user);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lsuserinfo").navigation(mine);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        LSUserInfoActivity activity = Robolectric.buildActivity(LSUserInfoActivity.class, opened).setup().get();

        assertEquals("7", server.takeRequest(path, 10000).param("userId"));
        TextView name = activity.findViewById(R.id.nick_name);
        long end = System.currentTimeMillis() + 10000;
        while (!"王芳".contentEquals(name.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("王芳", name.getText().toString());
        assertEquals("华东一店", ((TextView) activity.findViewById(R.id.company_name)).getText().toString());
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.user_phone)).getText().toString());
    }

    @Test
    public void aLargePhotoPickedForTheHeadIsSentScaledDown() throws Exception {
        JSONObject user = new JSONObject();
        user.put("name", "王芳");
        server.put(HttpUrl.get(ApiUrls.userDetailUrl).encodedPath(), user);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lsuserinfo").navigation(mine);
        LSUserInfoActivity activity = Robolectric.buildActivity(LSUserInfoActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        idleUntil(() -> activity.albumOptions != null);
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(null, photo.getPath(), 0));

        activity.findViewById(R.id.ls_head_img).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(AlbumManager.EXTRA_MEDIA, picked));

        String path = HttpUrl.get(ApiUrls.modIconUrl).encodedPath();
        idleUntil(() -> server.requests().stream().anyMatch(r -> r.path.equals(path)));
        Matcher name = Pattern.compile("filename=\"([^\"]+)\"").matcher(server.takeRequest(path, 0).body);
        assertTrue(name.find());
        assertTrue(ImageUtils.getImageSize(AppFileUtils.getFile(activity, null, name.group(1)).getPath())[0] < 2000);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
