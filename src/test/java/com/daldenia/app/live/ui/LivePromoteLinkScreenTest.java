package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.dialog.LiveCustomLinkDialog;
import com.daldenia.app.live.ui.dialog.LivePromoteLinkPreviewDialog;
import com.daldenia.app.live.ui.dialog.LiveWorkBenchPromoteLinkDialog;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config3.ApiUrls;
import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The workbench's promote link (command live_b2c_b_linkdecoration): in the apps that type their own link, the
 * link typed, a title and a picture uploaded are put for the room and can be previewed, and a picture is still
 * uploaded after the screen was once left; a link that is no web address, and a save without link, title or
 * picture, are refused; the link the room has is shown and clearing it puts an empty list; in the app that picks
 * a link, a live room chosen from the live list becomes the link.
 * On a phone the page's title comes first, and the link, add picture, preview, clear and confirm show their words;
 * the preview shows its picture and closes by its close mark, the title and link inputs are named by their hints,
 * a picture's delete mark shows on it and gives way to adding one, and the link type chosen is marked among all four.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePromoteLinkScreenTest {

    private static final String SAVED = HttpUrl.get(BusinessModeParser.parse(null).URL_ROOM_GOODS_INFO).encodedPath();
    private static final String SAVE = HttpUrl.get(BusinessModeParser.parse(null).URL_EDIT_ROOM_GOODS_v2).encodedPath();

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
        ConfigStore.putString("build_appCode", "applker");
    }

    @After
    public void tearDown() {
        ConfigStore.remove("build_appCode");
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

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private LKLive_B2C_Promote_Link_Activity open() throws InterruptedException {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(ApiUrls.HostUrls.APP_BASE + "?cmd=live_b2c_b_linkdecoration&token=r1").navigation(workbench);
        LKLive_B2C_Promote_Link_Activity activity = Robolectric.buildActivity(LKLive_B2C_Promote_Link_Activity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(SAVED)));
        shadowOf(Looper.getMainLooper()).idle();
        LivePhone.layOut(activity);
        assertTrue(LivePhone.top(activity.titleBar) < LivePhone.top(activity.titleEdit));
        assertFalse(LivePhone.word(activity.linkText).isEmpty());
        assertEquals("确定", LivePhone.word(activity.confirmButton));
        return activity;
    }

    private static void typeLink(LKLive_B2C_Promote_Link_Activity activity, String link) {
        activity.linkText.performClick();
        LiveCustomLinkDialog dialog = shown(activity, LiveCustomLinkDialog.class);
        assertNotNull(dialog);
        assertEquals("请输入链接地址", String.valueOf(dialog.linkInput.getHint()));
        dialog.linkInput.setText(link);
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addPicture(LKLive_B2C_Promote_Link_Activity activity) throws Exception {
        File picture = new File(activity.getCacheDir(), "promote.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(null, picture.getPath(), 0));
        assertEquals("添加图片", LivePhone.word(activity.addPicLayout));
        activity.addPicLayout.performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(AlbumManager.EXTRA_MEDIA, photos));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> activity.currentUpload != null && activity.currentUpload.isSuccess());
    }

    @Test
    public void putsTheLinkTypedWithItsTitleAndPicture() throws Exception {
        LKLive_B2C_Promote_Link_Activity activity = open();

        typeLink(activity, "https://shop.test/spring");
        assertEquals("https://shop.test/spring", activity.linkText.getText().toString());
        activity.titleEdit.setText("春季上新");
        addPicture(activity);
        LivePhone.layOut(activity);
        assertEquals("预览", LivePhone.word(activity.previewLayout));
        activity.previewLayout.performClick();
        LivePromoteLinkPreviewDialog preview = shown(activity, LivePromoteLinkPreviewDialog.class);
        assertNotNull(((ImageView) preview.closeView).getDrawable());
        LivePhone.layOut(preview.getDialog().getWindow().getDecorView());
        assertTrue(LivePhone.shows(preview.imageView) && preview.imageView.getDrawable() != null);
        preview.closeView.performClick();
        assertNull(shown(activity, LivePromoteLinkPreviewDialog.class));
        activity.confirmButton.performClick();

        JSONObject body = saved();
        assertEquals("r1", body.getString("token"));
        assertEquals(97, body.getIntValue("obj_type"));
        JSONObject link = body.getJSONArray("list").getJSONObject(0);
        assertEquals(3, link.getIntValue("obj_sub_type"));
        assertEquals("春季上新", link.getString("obj_name"));
        assertEquals("https://shop.test/spring", link.getJSONObject("obj_extend").getString("link"));
        String address = link.getJSONObject("obj_extend").getJSONArray("cover_img").getJSONObject(0).getString("url");
        assertTrue(address, address.startsWith("https://photos.cos.ap-shanghai.myqcloud.com/up/"));
        waitFor(activity::isFinishing);
        assertEquals("创建成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureIsStillUploadedAfterTheScreenWasOnceLeft() throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(ApiUrls.HostUrls.APP_BASE + "?cmd=live_b2c_b_linkdecoration&token=r1").navigation(workbench);
        Robolectric.buildActivity(LKLive_B2C_Promote_Link_Activity.class, shadowOf(workbench).getNextStartedActivity())
                .setup().destroy();

        addPicture(open());
    }

    @Test
    public void refusesALinkThatIsNoWebAddress() throws Exception {
        LKLive_B2C_Promote_Link_Activity activity = open();

        typeLink(activity, "ftp://shop.test/spring");
        assertEquals("链接地址无效", ShadowToast.getTextOfLatestToast());
        typeLink(activity, " ");
        assertEquals("请输入链接地址", ShadowToast.getTextOfLatestToast());
        assertEquals(LiveWorkBenchPromoteLinkDialog.PromoteType.DEFAULT, activity.promoteType);
    }

    @Test
    public void refusesASaveWithoutLinkTitleOrPicture() throws Exception {
        LKLive_B2C_Promote_Link_Activity activity = open();

        activity.confirmButton.performClick();
        assertEquals("请选择推广链接", ShadowToast.getTextOfLatestToast());
        typeLink(activity, "https://shop.test/spring");
        activity.confirmButton.performClick();
        assertEquals("请输入标题说明", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入标题说明", String.valueOf(activity.titleEdit.getHint()));
        activity.titleEdit.setText("春季上新");
        activity.confirmButton.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.requests().stream().anyMatch(r -> r.path.equals(SAVE)));
    }

    @Test
    public void showsTheRoomsLinkAndClearingItPutsAnEmptyList() throws Exception {
        server.put(SAVED, "{\"list\":[{\"obj_type\":97,\"obj_sub_type\":1,\"obj_name\":\"周末专场\",\"obj_extend\":"
                + "{\"link\":\"https://live.test/9\",\"cover_img\":[{\"url\":\"http://pic.test/room.png\"}]}}]}");
        LKLive_B2C_Promote_Link_Activity activity = open();
        waitFor(() -> activity.currentUpload != null);

        assertEquals("周末专场", activity.linkText.getText().toString());
        assertEquals("周末专场", activity.titleEdit.getText().toString());
        assertEquals("http://pic.test/room.png", activity.currentUpload.getUrl());
        assertEquals("https://live.test/9", activity.linkText.getTag(R.id.tv_link));
        assertEquals("清空", LivePhone.word(activity.clearButton));
        activity.clearButton.performClick();

        JSONObject body = saved();
        assertEquals(0, body.getJSONArray("list").size());
        waitFor(activity::isFinishing);
        assertEquals("关闭成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeletedPictureGivesWayToAddingOne() throws Exception {
        server.put(SAVED, "{\"list\":[{\"obj_type\":97,\"obj_sub_type\":3,\"obj_name\":\"周末专场\",\"obj_extend\":"
                + "{\"link\":\"https://live.test/9\",\"cover_img\":[{\"url\":\"http://pic.test/room.png\"}]}}]}");
        LKLive_B2C_Promote_Link_Activity activity = open();
        waitFor(() -> activity.currentUpload != null);

        ImageView delete = (ImageView) LivePhone.layOut(activity).deleteButton;
        assertTrue(LivePhone.shows(delete) && delete.getDrawable() != null);
        assertTrue(delete.getHeight() >= 20 * activity.getResources().getDisplayMetrics().density);
        delete.performClick();
        LivePhone.layOut(activity);
        assertNull(activity.currentUpload);
        assertFalse(activity.imageView.isShown());
        assertEquals("添加图片", LivePhone.word(activity.addPicLayout));
    }

    @Test
    public void aLiveRoomChosenFromTheLiveListBecomesTheLink() throws Exception {
        ConfigStore.putString("build_appCode", "appthb");
        server.put(HttpUrl.get(BusinessModeParser.parse(null).URL_LIVE_ACTIVITY_LIST).encodedPath(),
                "{\"list\":[{\"title\":\"周末专场\",\"link\":\" https://live.test/9 \",\"activity_status\":11}]}");
        LKLive_B2C_Promote_Link_Activity activity = open();

        activity.linkText.performClick();
        LiveWorkBenchPromoteLinkDialog choose = shown(activity, LiveWorkBenchPromoteLinkDialog.class);
        assertNotNull(choose);
        choose.getDialog().findViewById(R.id.tv_promote_live).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LKLiveWorkBenchPromoteLinkLiveListActivity.class.getName(), started.getComponent().getClassName());
        LKLiveWorkBenchPromoteLinkLiveListActivity list = Robolectric.buildActivity(LKLiveWorkBenchPromoteLinkLiveListActivity.class,
                started).setup().get();
        RecyclerView rows = list.recyclerView.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && list.recyclerView.getKWRecyclerLoadMoreAdapter().getDataSize() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        System.gc(); // the pick outlives a collection
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_choose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(list.isFinishing());
        assertEquals(LiveWorkBenchPromoteLinkDialog.PromoteType.LIVE, activity.promoteType);
        assertEquals("周末专场", activity.linkText.getText().toString());
        assertEquals("https://live.test/9", activity.linkText.getTag(R.id.tv_link));
        assertEquals(View.VISIBLE, activity.addPicLayout.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theChosenTypeIsMarkedAmongAllFour() throws Exception {
        ConfigStore.putString("build_appCode", "appthb");
        LKLive_B2C_Promote_Link_Activity activity = open();

        activity.linkText.performClick();
        shown(activity, LiveWorkBenchPromoteLinkDialog.class).getDialog().findViewById(R.id.tv_promote_pic).performClick();
        assertEquals(LiveWorkBenchPromoteLinkDialog.PromoteType.PIC, activity.promoteType);
        activity.linkText.performClick();
        View sheet = LivePhone.layOut(shown(activity, LiveWorkBenchPromoteLinkDialog.class).getDialog().getWindow().getDecorView());

        assertEquals("活动页面", LivePhone.word(sheet.findViewById(R.id.tv_promote_activity)));
        assertEquals("自定义链接", LivePhone.word(sheet.findViewById(R.id.tv_promote_custom_link)));
        assertEquals("直播间", LivePhone.word(sheet.findViewById(R.id.tv_promote_live)));
        assertEquals("仅图片无链接", LivePhone.word(sheet.findViewById(R.id.tv_promote_pic)));
        assertTrue(LivePhone.shows(sheet.findViewById(R.id.iv_promote_pic_checked)));
        assertFalse(sheet.findViewById(R.id.iv_promote_activity_checked).isShown());
        assertFalse(sheet.findViewById(R.id.iv_promote_custom_link_checked).isShown());
        assertFalse(sheet.findViewById(R.id.iv_promote_live_checked).isShown());
    }
}
