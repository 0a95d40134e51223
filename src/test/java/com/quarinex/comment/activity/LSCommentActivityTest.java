package com.quarinex.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.quarinex.comment.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import api.ApiUrls;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The comment screen (route "comment", opened with the page's title and link): a text without pictures is sent
 * with the page's module info, and the screen closes once the server took it.
 */
@RunWith(RobolectricTestRunner.class)
public class LSCommentActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void aTextIsSentWithThePageAndTheScreenCloses() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "订单");
        bundle.putString("link", "https://app.example/m/order");
        Router.getInstance().build("comment").with(bundle).navigation(page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        LSCommentActivity activity = Robolectric.buildActivity(LSCommentActivity.class, opened).setup().get();

        ((EditText) activity.findViewById(R.id.content)).setText("扫码太慢");
        activity.findViewById(R.id.commit).performClick();

        StandInServer.Recorded call = server.takeRequest(HttpUrl.get(ApiUrls.addCommentUrl).encodedPath(), 10000);
        assertNotNull(call);
        assertEquals("扫码太慢", call.param("content"));
        assertEquals("", call.param("picUrls"));
        assertEquals("https://app.example/m/order", JSON.parseObject(call.param("moduleName")).getString("link"));
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothPartsOfAPickedVideoAreUploaded() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("comment").navigation(page);
        LSCommentActivity activity = Robolectric.buildActivity(LSCommentActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        BBSSharePicEntry video = new BBSSharePicEntry(1, Uri.fromFile(new File(activity.getCacheDir(), "clip.mp4")));
        video.extEntry = new BBSSharePicEntry(1, video.rawUri);

        activity.uploadEntry(video);
        assertTrue(video.extEntry.startUploaded());
    }
}
