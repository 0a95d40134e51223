package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.component.live.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.media3.AlbumSaver;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import config.ConfigStore;
import permission.PermissionConstants;
import share2.ShareBuilder;
import standin.server.StandInServer;

/**
 * The live share screen's actions (route liveshare, as the assistant's share opens it): the two share buttons
 * hand the poster drawn as a picture to the share panel for WeChat friends ("5") and moments ("6"); save writes
 * the poster into the album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveShareActionsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(PermissionConstants.getPictureVideoStoragePermission());
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().share = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private LKLive_B2C_Share_Activity open() {
        Bundle bundle = new Bundle();
        bundle.putString("storeName", "示例小店");
        bundle.putString("liveName", "春季新品首发");
        bundle.putString("token", "r1");
        Router.getInstance().build("liveshare").with(bundle).navigation(app);
        return Robolectric.buildActivity(LKLive_B2C_Share_Activity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
    }

    @Test
    public void theShareButtonsHandThePosterToTheirChannel() throws Exception {
        Map<String, Object[]> calls = new HashMap<>();
        KidInternal.getInstance().share = (ShareBuilder) Proxy.newProxyInstance(ShareBuilder.class.getClassLoader(),
                new Class[]{ShareBuilder.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return method.getReturnType() == ShareBuilder.class ? proxy : null;
                });
        LKLive_B2C_Share_Activity activity = open();
        View poster = activity.findViewById(R.id.constraintLayout);

        activity.findViewById(R.id.share_tv_share_one).performClick();
        waitUntil(() -> calls.containsKey("show"));
        assertEquals("5", calls.get("setChannel")[0]);
        byte[] picture = (byte[]) calls.get("setImageBytes")[0];
        Bitmap shared = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        assertEquals(poster.getWidth(), shared.getWidth());
        assertEquals(poster.getHeight(), shared.getHeight());

        calls.clear();
        activity.findViewById(R.id.share_tv_share_two).performClick();
        waitUntil(() -> calls.containsKey("show"));
        assertEquals("6", calls.get("setChannel")[0]);
    }

    @Test
    public void saveWritesThePosterIntoTheAlbum() throws Exception {
        LKLive_B2C_Share_Activity activity = open();
        View poster = activity.findViewById(R.id.constraintLayout);

        activity.findViewById(R.id.share_tv_share_three).performClick();
        waitUntil(() -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = AlbumSaver.albumDir(activity).listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(file);
        assertEquals(poster.getWidth(), file.getWidth());
        assertEquals(poster.getHeight(), file.getHeight());
    }
}
