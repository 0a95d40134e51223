package com.daldenia.app.poster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.daldenia.app.poster.ui.view.BasePosterView;
import com.daldenia.app.poster.ui.view.PosterBgView;
import com.daldenia.app.poster.ui.view.PosterQCodeView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.login.UserSession;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import app.poster.constants.PosterConstants;
import config.ConfigStore;
import share2.ShareBuilder;
import standin.server.StandInServer;

/**
 * The poster an H5 page asks for (route "posteredith5" with its share info): the poster type's components come
 * from the server, and in QR mode the QR component shows a code of the page's share link; a component of a type the app
 * doesn't know is left out and the others keep their place, and a refused list leaves the poster its theme picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5PosterActivityTest {

    private static final String LINK = "https://m.shop.example/poster?id=9&bsharekey=K1";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setShortName("Store");
        login.setLogo("https://cdn.example/logo.png");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().share = null;
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theQrComponentShowsACodeOfTheShareLink() throws Exception {
        server.put(Uri.parse(PosterConstants.DECORATION_PARAMS_URL).getPath(), "{\"modules\":[{\"posterType\":\"100\","
                + "\"components\":[{\"type\":\"3\",\"layer\":\"2\",\"attr\":{\"key\":\"qr\"},"
                + "\"size\":{\"width\":\"300\",\"height\":\"300\",\"left\":\"10\",\"top\":\"10\"}}]}]}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posteredith5")
                .withString("shareInfo", "{\"title\":\"Spring sale\",\"posterId\":\"100\",\"\":\"1\","
                        + "\"shareCodeURL\":\"" + LINK + "\"}")
                .navigation(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        H5PosterActivity screen = Robolectric.buildActivity(H5PosterActivity.class, intent).setup().get();

        PosterQCodeView qr = null;
        Bitmap shown = null;
        long end = System.currentTimeMillis() + 10000;
        while (shown == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (BasePosterView view : screen.posterViews) {
                if (view instanceof PosterQCodeView) {
                    qr = (PosterQCodeView) view;
                    Drawable drawable = qr.imageView.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        shown = ((BitmapDrawable) drawable).getBitmap();
                    }
                }
            }
        }
        assertNotNull("no QR component", qr);
        assertEquals(View.VISIBLE, qr.imageView.getVisibility());
        assertNotNull("no QR code shown", shown);
        // The code is drawn edge to edge; a reader wants a white margin round it.
        Bitmap framed = Bitmap.createBitmap(shown.getWidth() + 40, shown.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(shown, 20, 20, null);
        int[] pixels = new int[framed.getWidth() * framed.getHeight()];
        framed.getPixels(pixels, 0, framed.getWidth(), 0, 0, framed.getWidth(), framed.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(framed.getWidth(), framed.getHeight(), pixels)));
        assertEquals(LINK, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void aMiniProgramShareWithoutATypeGoesOutWithThePagesUserNameKept() throws Exception {
        server.put(Uri.parse(PosterConstants.DECORATION_PARAMS_URL).getPath(), "{\"modules\":[{\"posterType\":\"100\","
                + "\"components\":[{\"type\":\"3\",\"layer\":\"2\",\"attr\":{\"key\":\"qr\"},"
                + "\"size\":{\"width\":\"300\",\"height\":\"300\",\"left\":\"10\",\"top\":\"10\"}}]}]}");
        Map<String, Object[]> calls = new HashMap<>();
        KidInternal.getInstance().share = (ShareBuilder) Proxy.newProxyInstance(ShareBuilder.class.getClassLoader(),
                new Class[]{ShareBuilder.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return method.getReturnType() == ShareBuilder.class ? proxy : null;
                });
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posteredith5")
                .withString("shareInfo", "{\"title\":\"Spring sale\",\"posterId\":\"100\",\"path\":\"pages/sale\","
                        + "\"userName\":\"gh_shop\",\"isNoCoverUserName\":\"true\",\"shareCodeURL\":\"" + LINK + "\"}")
                .navigation(page);
        H5PosterActivity screen = Robolectric.buildActivity(H5PosterActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().visible().get();
        long end = System.currentTimeMillis() + 10000;
        while (screen.posterViews.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        screen.weixinView.performClick();
        end = System.currentTimeMillis() + 10000;
        while (!calls.containsKey("show") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, calls.get("setNoCoverUserName")[0]);
        assertEquals(0, calls.get("setMiniType")[0]);
        assertNotNull(calls.get("show"));
    }

    @Test
    public void aComponentOfAnUnknownTypeLeavesTheOthersAndTheThemeShown() throws Exception {
        server.put(Uri.parse(PosterConstants.DECORATION_PARAMS_URL).getPath(), "{\"modules\":[{\"posterType\":\"100\","
                + "\"components\":[{\"type\":\"9\",\"layer\":\"3\",\"attr\":{\"key\":\"sticker\"},"
                + "\"size\":{\"width\":\"100\",\"height\":\"100\",\"left\":\"0\",\"top\":\"0\"}},"
                + "{\"type\":\"3\",\"layer\":\"2\",\"attr\":{\"key\":\"qr\"},"
                + "\"size\":{\"width\":\"300\",\"height\":\"300\",\"left\":\"10\",\"top\":\"10\"}}]}]}");
        H5PosterActivity screen = openWithTheme();

        assertEquals(2, screen.posterViews.size());
        assertTrue(screen.posterViews.get(0) instanceof PosterQCodeView);
        assertTrue(screen.posterViews.get(1) instanceof PosterBgView);
        assertEquals(2, screen.frameLayout.getChildCount());
    }

    @Test
    public void aRefusedComponentListShowsTheTheme() throws Exception {
        server.putError(Uri.parse(PosterConstants.DECORATION_PARAMS_URL).getPath(), "500", "no poster");
        H5PosterActivity screen = openWithTheme();

        assertEquals(1, screen.posterViews.size());
        assertTrue(screen.posterViews.get(0) instanceof PosterBgView);
        assertEquals(1, screen.frameLayout.getChildCount());
    }

    /** Opens the poster for a page that gives its own theme picture, and waits for the components. */
    private H5PosterActivity openWithTheme() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posteredith5")
                .withString("shareInfo", "{\"title\":\"Spring sale\",\"posterId\":\"100\","
                        + "\"shareThemeURL\":\"" + server.url() + "/theme.png\",\"shareCodeURL\":\"" + LINK + "\"}")
                .navigation(page);
        H5PosterActivity screen = Robolectric.buildActivity(H5PosterActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (screen.frameLayout.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }
}
