package com.quarinex.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.R;
import com.quarinex.component.h5.LocalJavaScriptInterface;
import com.quarinex.home.tools.LSCommonCaptureActivity;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.mine.activity.LSUserInfoActivity;
import com.quarinex.router.Router;
import com.quarinex.scan.zxing.activity.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.login.UserSession;
import app.net.KidInternal;
import app.share.ShareRequest;
import app.upload.FileUpDownloadApi;
import bluetooth.BluetoothAddressHelper;
import config.ConfigStore;
import printer.PrinterHolder;
import printer.StandInPrinter;
import route2.WebParams;
import scan.ScanManager;
import standin.server.StandInServer;
import urls.ApiUrls;

/**
 * The web page screen (route "kwh5") as a page drives it through its "localjs" bridge: routes, native events,
 * a link share's dialog, check-in and seckill calls, the title bar and picture saving, named handlers, and the
 * back key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppH5ActivityTest {

    private ActivityController<AppH5Activity> controller;
    private AppH5Activity page;
    private LocalJavaScriptInterface js;

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setMobile("13800000000");
        UserSession.getInstance().setLsLoginInfoModel(login);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("kwh5").with(new WebParams().setUrl("https://m.shop.example/page").toBundle()).navigation(home);
        controller = Robolectric.buildActivity(AppH5Activity.class, shadowOf(home).getNextStartedActivity()).setup();
        page = controller.get();
        idle();
        js = (LocalJavaScriptInterface) shadowOf(page.getWebView()).getJavascriptInterface("localjs");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        ConfigStore.remove("third_wxAppId");
        KidInternal.getInstance().share = null;
        PrinterHolder.setPrinter(null);
        FileUpDownloadApi.getInstance().downloadManager = null;
        ConfigStore.remove("fileUpDownloadCosAppId");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The JSON a page hands to invokeNativeMethod / invokeNativeSyncMethod: string parms as key, value pairs. */
    private static String call(String target, String method, String types, String... parms) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < parms.length; i += 2) {
            list.put(new JSONObject().put("parmClass", "s").put("parmKey", parms[i]).put("parmValue", parms[i + 1]));
        }
        return new JSONObject().put("targetClass", target).put("methodName", method).put("methodArgsTypes", types)
                .put("parm", list).toString();
    }

    private String lastScript() {
        return shadowOf(page.getWebView()).getLastEvaluatedJavascript();
    }

    @Test
    public void openRouterOpensTheCommandWithThePagesExtras() throws Exception {
        js.invokeNativeMethod(call("self", "openRouter", "c,b", "cmd", "lsuserinfo", "from", "page"));
        idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(LSUserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("page", opened.getStringExtra("from"));
    }

    @Test
    public void aScanEventOpensTheScanScreenAndAnswersThePageWithTheCode() throws Exception {
        js.invokeNativeSyncMethod(call("self", "invokeNativeEventSync", "c,b", "code", "scan"));
        assertEquals(CaptureActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        js.invokeNativeMethod(call("self", "invokeNativeEvent", "c,b", "code", "scan", "data", "{}"));
        idle();
        assertEquals(CaptureActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ScanManager.getInstance().notifyResult(true, "6901234567892");
        idle();
        assertTrue(lastScript(), lastScript().contains("invokeJsEvent(") && lastScript().contains("6901234567892"));
    }

    @Test
    public void theGoodsPickedOnTheScanScreenReachThePage() throws Exception {
        StandInServer.start().put(new URL(ApiUrls.scanPickUrl).getPath(), "{\"result\":{\"isLast\":\"1\",\"skuBarCode\":\"6901234567892\"}}");
        js.invokeNativeMethod(call("self", "openRouter", "c,b", "cmd", "lsscan", "type", "2", "cOrderNum", "O1001"));
        idle();
        LSCommonCaptureActivity scan = Robolectric.buildActivity(LSCommonCaptureActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        scan.handleResult("6901234567892");
        long end = System.currentTimeMillis() + 10000;
        while (!scan.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("javascript:H5LSGC_3rd_products('[\"6901234567892\"]')", lastScript());
    }

    @Test
    public void eachFileOfAListToDownloadIsSavedAndSaysSo() throws Exception {
        StandInServer server = StandInServer.start();
        server.putBody("/files/a.mp4", 200, "video a");
        server.putBody("/files/b.mp4", 200, "video b");
        // The downloads go through a manager made on this run's application (with the app's COS app id), not one an
        // earlier test made.
        ConfigStore.putString("fileUpDownloadCosAppId", "1250000000");
        FileUpDownloadApi.getInstance().downloadManager = null;
        int toasts = ShadowToast.shownToastCount();
        js.invokeNativeMethod(call("self", "invokeNativeEvent", "c,b", "code", "downloadFiles", "data",
                "[{\"fileUrl\":\"" + server.url() + "/files/a.mp4\",\"type\":2},{\"fileUrl\":\"" + server.url() + "/files/b.mp4\",\"type\":2}]"));
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.shownToastCount() < toasts + 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("视频已保存到目录："));
        Set<String> saved = new HashSet<>();
        for (File video : page.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles()) {
            saved.add(new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));
        }
        assertEquals(new HashSet<>(Arrays.asList("video a", "video b")), saved);
    }

    @Test
    public void aLinkShareEventOpensTheShareDialogWithThePagesTitleAndLink() throws Exception {
        // A fresh start (no share builder fetched yet), on a phone with a WeChat that shares to Moments too, and the
        // app's WeChat app id set.
        KidInternal.getInstance().share = null;
        ConfigStore.putString("third_wxAppId", "wx-app-1");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x21100001);
        shadowOf(page.getPackageManager()).installPackage(wechat);
        js.invokeNativeMethod(call("self", "invokeNativeEvent", "c,b", "code", "share", "data",
                "{\"shareType\":\"1\",\"title\":\"春季上新\",\"link\":\"https://m.shop.example/sale\"}"));
        idle();
        KwShareFragment dialog = (KwShareFragment) page.getSupportFragmentManager().findFragmentByTag(ShareRequest.FRAGMENT_TAG);
        TextView first = dialog.getView().findViewById(R.id.share_tv_share_one);
        assertTrue(first.isShown());
        assertEquals("微信好友", first.getText().toString());
        assertEquals("春季上新", dialog.shareEntity.getTitle());
        assertTrue(dialog.shareEntity.getLink(), dialog.shareEntity.getLink().startsWith("https://m.shop.example/sale?"));
    }

    @Test
    public void checkInAndSeckillCallsAnswerThePage() {
        js.setCheckInState(1);
        assertEquals(0, js.getCheckInState());
        js.subscribekill("1700000000000", "S1", "1");
        js.unsubscribekill("1700000000000", "S1", "1");
        assertNull(js.getscribekillArrayStr("1"));
    }

    @Test
    public void thePageHidesTheTitleBarAndSavesItsPicture() throws Exception {
        js.invokeNativeMethod(call("self", "hideNavigationBar", "t,b", "hide", "1"));
        idle();
        assertEquals(View.GONE, page.findViewById(R.id.ll_title_layout).getVisibility());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        js.saveImageWithBase64(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        String saved = page.getString(R.string.base_save_success);
        long end = System.currentTimeMillis() + 10000;
        while (!saved.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRightButtonWithAnUnreadableColourStillShowsItsTitle() throws Exception {
        js.invokeNativeMethod(call("self", "controlRightAction", "t,b", "button0", "{\"title\":\"完成\",\"titleColor\":\"blue-ish\"}"));
        idle();
        TextView right = page.findViewById(R.id.iv_h5_right_tv_1);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("完成", right.getText().toString());
    }

    @Test
    public void namedHandlersAndStringArgumentsReachTheirMethods() throws Exception {
        String info = js.invokeNativeSyncMethod(call("com.quarinex.lsgc.ui.h5.handler.LSBaseJsHandler", "getLocalUserInfo", "c,b"));
        assertTrue(info, info.contains("13800000000"));

        js.invokeNativeSyncMethod(call("self", "copyText", "s", "content", "A-1001"));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A-1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aReceiptWaitingForAPrinterIsPrintedOnceThePageComesBackWithOne() throws Exception {
        PrinterHolder.setPrinter(new StandInPrinter());
        StandInPrinter.clearPrinted();
        js.invokeNativeMethod(call("self", "invokeNativeEvent", "c,b", "code", "print_receipt",
                "data", "{\"source\":\"order\",\"text\":\"订单 1001\"}"));
        idle();
        BaseConfirmDialog dialog = (BaseConfirmDialog) page.getSupportFragmentManager().findFragmentByTag("print_setting");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();

        BluetoothAddressHelper.setBluetoothAddress("00:11:22:33:44:55");
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(Collections.singletonList(Collections.singletonList("订单 1001")), StandInPrinter.printed());
    }

    @Test
    public void theBackKeyAsksThePage() {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(page.isFinishing());
        assertTrue(lastScript(), lastScript().contains("window.goback()"));
    }
}
