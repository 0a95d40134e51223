package com.daldenia.app.poster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.app.poster.ui.dialog.BaseMenuDialogV2;
import com.daldenia.app.poster.ui.dialog.PosterEditDialog2;
import com.daldenia.app.poster.ui.dialog.PosterImageDialog;
import com.example.linkkids_poster.R;
import com.quarinex.decoration.marketing.activity.MarketingSearchActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;

import app.config3.ApiUrls;
import app.login.UserSession;
import app.media3.AlbumSaver;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import config.ConfigStore;
import share2.ShareBuilder;
import standin.server.StandInServer;

/**
 * The CMS poster an H5 page asks for (route "posteredith52" with its share info and CMS page): the product's
 * picture, name and price are drawn where the page places them, and "保存图片" saves the poster to a file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5PosterActivity2Test {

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
    public void theProductsPosterDrawsItsPictureNameAndPriceAndIsSavedToAFile() throws Exception {
        server.putBody(Uri.parse(ApiUrls.HostUrls.cmsBase).getPath() + "publish/998/milk.json", 200, "{\"data\":{\"content\":["
                + module(31221, "{\"image\":\"\"}", "{\"width\":\"750\",\"height\":\"1000\"}")
                + "," + module(31218, "{\"image\":\"" + redPicture() + "\"}",
                "{\"width\":\"300\",\"height\":\"300\",\"left\":\"50\",\"top\":\"50\"}")
                + "," + module(31217, "{\"title\":\"Milk\"}",
                "{\"width\":\"400\",\"height\":\"60\",\"left\":\"50\",\"top\":\"400\",\"textSize\":30,\"textColor\":\"#000000\",\"textMaxLines\":1}")
                + "," + module(31219, "{\"title\":\"¥12.00\"}",
                "{\"width\":\"400\",\"height\":\"60\",\"left\":\"50\",\"top\":\"500\",\"textSize\":\"30\",\"textColor\":\"#000000\"}")
                + "]}}");
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\",\"isQRCode\":\"1\","
                + "\"shareCodeURL\":\"https://m.shop.example/p?id=1&bsharekey=K1\"}");

        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        ImageView picture = null;
        for (int i = 0; i < 400 && !(picture != null && shown(picture) != null); i++) {
            idle();
            picture = poster.getChildCount() > 1 ? poster.getChildAt(1).findViewById(R.id.image) : null;
        }
        assertEquals(Color.RED, shown(picture).getPixel(5, 5));
        assertNotNull(find(poster, "Milk"));
        assertNotNull(find(poster, "¥12.00"));

        // The screen shows the poster, and the picture's fade-in ends before it is saved.
        View scroll = screen.findViewById(R.id.scroll_view);
        scroll.draw(new Canvas(Bitmap.createBitmap(scroll.getWidth(), scroll.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.save).performClick();
        for (int i = 0; i < 400 && !"成功保存到相册".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = AlbumSaver.albumDir(screen).listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(file);
        // The picture's spot in the saved poster is the picture's red.
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        int[] origin = new int[2];
        scroll.getLocationInWindow(origin);
        int pixel = file.getPixel(at[0] - origin[0] + picture.getWidth() / 2, at[1] - origin[1] + picture.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60);
        // The name and the price are written in the saved poster where they are shown.
        assertTrue(inks(file, find(poster, "Milk"), origin));
        assertTrue(inks(file, find(poster, "¥12.00"), origin));
    }

    @Test
    public void sharingToWechatHandsThePosterPictureToTheShareChannel() throws Exception {
        Map<String, Object[]> calls = recordShares();
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\",\"isQRCode\":\"1\","
                + "\"shareCodeURL\":\"https://m.shop.example/p?id=1&bsharekey=K1\"}");
        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        shareToWechat(screen, calls);
        assertEquals("5", calls.get("setChannel")[0]);
        assertEquals(screen.getSupportFragmentManager(), calls.get("share")[0]);
        byte[] picture = (byte[]) calls.get("setImageBytes")[0];
        Bitmap shared = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        assertEquals(poster.getWidth(), shared.getWidth() - 2 * poster.getLeft());
        assertEquals(poster.getHeight(), shared.getHeight());
    }

    @Test
    public void aMiniProgramShareWithoutATypeKeepsThePagesUserName() throws Exception {
        Map<String, Object[]> calls = recordShares();
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\",\"path\":\"pages/milk\","
                + "\"userName\":\"gh_shop\",\"isNoCoverUserName\":\"true\"}");
        shareToWechat(screen, calls);
        assertEquals("gh_shop", calls.get("setUserName")[0]);
        assertEquals(0, calls.get("setMiniProgramType")[0]);
        assertEquals("pages/milk", calls.get("setPath")[0]);
    }

    @Test
    public void aStoreWithoutShortOrCompanyNameStillGetsItsPoster() throws Exception {
        UserSession.getInstance().setLsLoginInfoModel(new LSLoginInfoModel());
        server.putBody(Uri.parse(ApiUrls.HostUrls.cmsBase).getPath() + "publish/998/milk.json", 200, "{\"data\":{\"content\":["
                + module(31221, "{\"image\":\"\"}", "{\"width\":\"750\",\"height\":\"1000\"}") + "]}}");
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\"}");
        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        for (int i = 0; i < 400 && poster.getChildCount() == 0; i++) {
            idle();
        }
        assertTrue(poster.getChildCount() > 0);
    }

    @Test
    public void anEditablePriceIsRetypedAndAPictureIsSwappedForAProducts() throws Exception {
        server.putBody(Uri.parse(ApiUrls.HostUrls.cmsBase).getPath() + "publish/998/milk.json", 200, "{\"data\":{\"content\":["
                + module(31218, "{\"image\":\"" + redPicture() + "\"}",
                "{\"width\":\"300\",\"height\":\"400\",\"left\":\"50\",\"top\":\"50\",\"allowEdit\":true}")
                + "," + module(31219, "{\"title\":\"¥12.00\"}", "{\"width\":\"400\",\"height\":\"60\","
                + "\"left\":\"50\",\"top\":\"500\",\"textSize\":\"30\",\"allowEdit\":true}") + "]}}");
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\",\"isQRCode\":\"1\"}");
        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        for (int i = 0; i < 400 && find(poster, "¥12.00") == null; i++) {
            idle();
        }

        find(poster, "¥12.00").performClick();
        idle();
        PosterEditDialog2 edit = (PosterEditDialog2) screen.getSupportFragmentManager().getFragments().get(
                screen.getSupportFragmentManager().getFragments().size() - 1);
        ((TextView) edit.getView().findViewById(R.id.content)).setText("¥9.90");
        edit.getView().findViewById(R.id.commit).performClick();
        idle();
        assertNotNull(find(poster, "¥9.90"));

        poster.getChildAt(1).findViewById(R.id.image).performClick();
        idle();
        PosterImageDialog source = (PosterImageDialog) screen.getSupportFragmentManager().getFragments().get(
                screen.getSupportFragmentManager().getFragments().size() - 1);
        source.getView().findViewById(R.id.products).performClick();
        idle();
        // The product search opens for the picture's part (its request code is the part's id: 100 + its place).
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MarketingSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(100, search.requestCode);
    }

    @Test
    public void theQrCodesMenuOffersTheAlbumForANewCode() throws Exception {
        server.putBody(Uri.parse(ApiUrls.HostUrls.cmsBase).getPath() + "publish/998/milk.json", 200, "{\"data\":{\"content\":["
                + module(31220, "{\"image\":\"\"}", "{\"width\":\"200\",\"height\":\"200\",\"left\":\"50\","
                + "\"top\":\"50\",\"allowEdit\":true}") + "]}}");
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\",\"isQRCode\":\"1\"}");
        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        for (int i = 0; i < 400 && poster.getChildCount() < 2; i++) {
            idle();
        }

        poster.getChildAt(1).findViewById(R.id.tip).performClick();
        idle();
        BaseMenuDialogV2 menu = (BaseMenuDialogV2) screen.getSupportFragmentManager().getFragments().get(
                screen.getSupportFragmentManager().getFragments().size() - 1);
        View items = menu.getView().findViewById(R.id.recycler_view);
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 720, 1280);
        assertNotNull(find(items, "生成小程序码"));
        View album = find(items, "从相册选择");
        while (!album.hasOnClickListeners()) {
            album = (View) album.getParent();
        }
        album.performClick();
        idle();
        // The album opens for the code's part (request code: its id, 100 + its place).
        assertEquals(100, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void partsWhoseStyleHasNoContainerStillShowOnThePoster() throws Exception {
        String bare = "{\"meta\":{\"code\":\"%d\"},\"data\":{\"data\":{\"title\":\"Milk\",\"image\":\"\"},\"style\":{}}}";
        server.putBody(Uri.parse(ApiUrls.HostUrls.cmsBase).getPath() + "publish/998/milk.json", 200, "{\"data\":{\"content\":["
                + String.format(bare, 31221) + "," + String.format(bare, 31217) + "," + String.format(bare, 31218)
                + "," + String.format(bare, 31219) + "," + String.format(bare, 31220) + "]}}");
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\",\"isQRCode\":\"1\","
                + "\"shareCodeURL\":\"https://m.shop.example/p?id=1&bsharekey=K1\"}");
        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        for (int i = 0; i < 400 && poster.getChildCount() < 5; i++) {
            idle();
        }
        // The background and the four parts, the code's last (not a background put back after a failure).
        assertEquals(5, poster.getChildCount());
        assertNotNull(poster.getChildAt(4).findViewById(R.id.tip));
    }

    @Test
    public void aBoldStruckThroughNameAndPriceStayBold() throws Exception {
        server.putBody(Uri.parse(ApiUrls.HostUrls.cmsBase).getPath() + "publish/998/milk.json", 200, "{\"data\":{\"content\":["
                + module(31217, "{\"title\":\"Milk\"}", "{\"width\":\"400\",\"height\":\"60\",\"left\":\"50\",\"top\":\"400\","
                + "\"textSize\":30,\"bold\":true,\"strikeThru\":true}")
                + "," + module(31219, "{\"title\":\"¥12.00\"}", "{\"width\":\"400\",\"height\":\"60\",\"left\":\"50\","
                + "\"top\":\"500\",\"textSize\":\"30\",\"bold\":true,\"strikeThru\":true}") + "]}}");
        H5PosterActivity2 screen = open("{\"title\":\"Milk\",\"cmsName\":\"milk\",\"isQRCode\":\"1\"}");
        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        for (int i = 0; i < 400 && find(poster, "¥12.00") == null; i++) {
            idle();
        }
        for (String text : new String[]{"Milk", "¥12.00"}) {
            Paint paint = ((TextView) find(poster, text)).getPaint();
            assertTrue(text, paint.isFakeBoldText() && paint.isStrikeThruText() && paint.isAntiAlias());
        }
    }

    private H5PosterActivity2 open(String shareInfo) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posteredith52").withString("shareInfo", shareInfo).navigation(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(H5PosterActivity2.class, intent).setup().visible().get();
    }

    /** The picture an image view shows once its fade-in is over. */
    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        while (drawable instanceof LayerDrawable) {
            drawable = ((LayerDrawable) drawable).getDrawable(((LayerDrawable) drawable).getNumberOfLayers() - 1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static String module(int code, String data, String container) {
        return "{\"meta\":{\"code\":\"" + code + "\"},\"data\":{\"data\":" + data + ",\"style\":{\"container\":"
                + container + "}}}";
    }

    private static String redPicture() {
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }

    /** Whether the saved poster has dark pixels (text) where the view is shown. */
    private static boolean inks(Bitmap file, View view, int[] origin) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int x = at[0] - origin[0]; x < at[0] - origin[0] + view.getWidth(); x++) {
            for (int y = at[1] - origin[1]; y < at[1] - origin[1] + view.getHeight(); y++) {
                if (Color.red(file.getPixel(x, y)) < 100) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Serves a one-picture poster and records each call made on the share channel. */
    private Map<String, Object[]> recordShares() {
        server.putBody(Uri.parse(ApiUrls.HostUrls.cmsBase).getPath() + "publish/998/milk.json", 200, "{\"data\":{\"content\":["
                + module(31221, "{\"image\":\"\"}", "{\"width\":\"750\",\"height\":\"1000\"}") + "]}}");
        Map<String, Object[]> calls = new HashMap<>();
        KidInternal.getInstance().share = (ShareBuilder) Proxy.newProxyInstance(ShareBuilder.class.getClassLoader(),
                new Class[]{ShareBuilder.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return method.getReturnType() == ShareBuilder.class ? proxy : null;
                });
        return calls;
    }

    /** Waits for the poster, taps WeChat and waits for the share. */
    private static void shareToWechat(H5PosterActivity2 screen, Map<String, Object[]> calls) throws InterruptedException {
        ViewGroup poster = screen.findViewById(R.id.frame_layout);
        for (int i = 0; i < 400 && poster.getChildCount() == 0; i++) {
            idle();
        }
        screen.findViewById(R.id.weixin).performClick();
        for (int i = 0; i < 400 && !calls.containsKey("share"); i++) {
            idle();
        }
    }
}
