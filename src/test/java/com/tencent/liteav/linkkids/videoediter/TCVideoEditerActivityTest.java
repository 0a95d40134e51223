package com.tencent.liteav.linkkids.videoediter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.universalmedia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;

import app.network2.RetrofitManager;
import config.ConfigStore;
import files.AppFileUtils;
import standin.server.StandInServer;

/**
 * The video editor: the paster tab asks the CMS address it was given for the paster package and, with
 * none to download, opens the paster page on what is on disk; back gives the edit up.
 */
@RunWith(RobolectricTestRunner.class)
public class TCVideoEditerActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        ConfigStore.putString("fileUpDownloadCosAppId", "1250000000");
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        ConfigStore.remove("fileUpDownloadCosAppId");
        RetrofitManager.setRetrofit(null);
    }

    private ActivityController<TCVideoEditerActivity> open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TCVideoEditerActivity.class)
                .putExtra("record_paster_cms_url", "https://cms.example/video/paster");
        return Robolectric.buildActivity(TCVideoEditerActivity.class, intent).setup();
    }

    @Test
    public void pasterTabAsksTheCmsThenOpensThePasterPage() throws Exception {
        server.put("/video/paster", new HashMap<>());
        TCVideoEditerActivity activity = open().get();

        activity.findViewById(R.id.tv_paster).performClick();

        assertNotNull(server.takeRequest("/video/paster", 5000));
        ShadowActivity.IntentForResult started = startedFrom(activity);
        assertNotNull(started);
        assertEquals(TCVideoEffectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.intent.getIntExtra("fragment_type", 0));
        assertFalse(started.intent.hasExtra("fragment_source_path"));
    }

    @Test
    public void aFailedUpdateOfThePastersKeepsThoseOnDisk() throws Exception {
        File pasters = AppFileUtils.getDir(ApplicationProvider.getApplicationContext(), TCVideoEditerActivity.ZIP,
                TCVideoEditerActivity.PASTER);
        new File(pasters, "config.json").createNewFile();
        server.put("/video/paster", "{\"staticPaster\":{\"url\":\"" + server.url() + "/video/paster.zip\",\"versionCode\":2}}");
        server.putBody("/video/paster.zip", 404, "");
        TCVideoEditerActivity activity = open().get();

        activity.findViewById(R.id.tv_paster).performClick();

        ShadowActivity.IntentForResult started = startedFrom(activity);
        assertNotNull(started);
        assertEquals(pasters.getAbsolutePath() + File.separator, started.intent.getStringExtra("fragment_source_path"));
    }

    @Test
    public void effectTabsOpenTheirPagesAndBackGivesUp() {
        TCVideoEditerActivity activity = open().get();

        activity.findViewById(R.id.tv_speed).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("fragment_type", 0));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The screen the activity starts for a result within 5 s, turning the main looper meanwhile; null if none. */
    private static ShadowActivity.IntentForResult startedFrom(TCVideoEditerActivity activity) throws InterruptedException {
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started;
    }
}
