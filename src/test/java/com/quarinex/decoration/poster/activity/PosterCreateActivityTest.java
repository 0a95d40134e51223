package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.app.poster.ui.model.TemplateInfo;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import url.UrlConstants;

/**
 * The poster editors, opened as the poster lists open them: the CMS one ("newposteredit", a material whose
 * template is on the server) and the older one ("posteredit", a template whose text layers come from the poster
 * modules). Each builds the poster from the server's template and, saved, opens the preview with the poster drawn;
 * the older one's background picker, confirmed with the template's own background still chosen, closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterCreateActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        UserSession.getInstance().setLsLoginInfoModel(new LSLoginInfoModel());
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String route, Bundle extras) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).with(extras).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Taps save and gives back the preview that it opens. */
    private static Intent save(Activity screen, View saveView) throws InterruptedException {
        saveView.performClick();
        Intent[] preview = new Intent[1];
        await(() -> (preview[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(ShadowToast.getTextOfLatestToast(), preview[0]);
        assertEquals(PosterShareActivity.class.getName(), preview[0].getComponent().getClassName());
        assertTrue(preview[0].getByteArrayExtra("bitmap").length > 0);
        return preview[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theCmsTemplatesPosterIsSavedToThePreview() throws Exception {
        server.putBody("/cms/publish/998/spring.json", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"31221\"},"
                + "\"data\":{\"data\":{\"image\":\"http://img.example/bg.png\"},"
                + "\"style\":{\"container\":{\"width\":\"750\",\"height\":\"1000\",\"allowEdit\":false}}}}]}}");
        PosterMaterialInfo material = new PosterMaterialInfo();
        material.setName("Spring sale");
        material.setContent("{\"outputPath\":\"spring\"}");
        Bundle extras = new Bundle();
        extras.putSerializable("info", material);
        extras.putString("storename", "East store");
        extras.putString("minicodeurl", "http://img.example/code.png");
        PosterCreateActivity screen = open(PosterCreateActivity.class, "newposteredit", extras);
        await(() -> !screen.views.isEmpty());
        assertEquals(1, screen.contentLayout.getChildCount());

        Intent preview = save(screen, screen.saveView);
        assertEquals("Spring sale", preview.getStringExtra("title"));
        assertEquals(screen.scrollView.getWidth(), preview.getIntExtra("picWidth", 0));
    }

    @Test
    public void theTemplatesTextsCarryTheStoreAndThePosterIsSavedToThePreview() throws Exception {
        server.put(HttpUrl.get(UrlConstants.POSTER_MODULES_URL).encodedPath(), "{\"modules\":[{\"posterType\":\"t1\","
                + "\"components\":[{\"type\":\"2\",\"size\":{\"left\":\"20\",\"top\":\"40\",\"width\":\"400\",\"height\":\"60\"},"
                + "\"attr\":{\"hint\":\"Open today at #storename\"}}]}]}");
        TemplateInfo template = new TemplateInfo();
        template.setName("Opening");
        template.setPosterType("t1");
        template.setDefaultImageUrl("http://img.example/bg.png");
        Bundle extras = new Bundle();
        extras.putSerializable("info", template);
        extras.putString("storename", "East store");
        extras.putString("minicodeurl", "http://img.example/code.png");
        PosterCreateActivityOld screen = open(PosterCreateActivityOld.class, "posteredit", extras);
        await(() -> shows(screen.frameLayout, "Open today at East store"));
        assertTrue(shows(screen.frameLayout, "Open today at East store"));

        Intent preview = save(screen, screen.tvSave);
        assertEquals("Opening", preview.getStringExtra("title"));
    }

    @Test
    public void theBackgroundIsConfirmedWithTheTemplatesOwnStillChosen() throws Exception {
        server.put("/material/componentMaterial", "{\"materials\":[{\"product_id\":\"b1\",\"content_type\":30001,"
                + "\"content\":\"{\\\"image\\\":{\\\"image\\\":\\\"http://img.example/bg.png\\\"}}\"}]}");
        TemplateInfo template = new TemplateInfo();
        template.setName("Opening");
        template.setPosterType("t1");
        template.setDefaultImageUrl("http://img.example/bg.png");
        Bundle extras = new Bundle();
        extras.putSerializable("info", template);
        extras.putString("storename", "East store");
        PosterCreateActivityOld screen = open(PosterCreateActivityOld.class, "posteredit", extras);
        screen.tvChangeBg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialPosterBgDialog picker = (MaterialPosterBgDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        await(() -> picker.recyclerView.getAdapter() != null);

        picker.getView().findViewById(com.quarinex.material.R.id.iv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!picker.isAdded() && !screen.isFinishing());
    }
}
