package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.component.location.model.AppLocationPoiInfo;
import com.daldenia.component.officialaccounts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The video post (route publishvideo): its location row opens the place picker, and the place chosen there is
 * shown on the post; "no location" clears it again. Its content tag entry shows its word.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountPublishVideoActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void showsTheLocationChosen() {
        Application app = ApplicationProvider.getApplicationContext();
        LKOfficialAccountPublishVideoActivity activity = Robolectric.buildActivity(LKOfficialAccountPublishVideoActivity.class,
                new Intent(app, LKOfficialAccountPublishVideoActivity.class).putExtra("_mp_account_id", "7")).setup().get();
        TextView location = activity.findViewById(R.id.tv_location);
        assertEquals("选择标签", ((TextView) activity.findViewById(R.id.space_content_tag)).getText().toString());

        activity.findViewById(R.id.view_bg).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LKOfficalAccountLocationActivity.class.getName(), picker.intent.getComponent().getClassName());
        AppLocationPoiInfo place = new AppLocationPoiInfo();
        place.setId("p2");
        place.setTitle("人民广场");
        place.setAddress("上海市黄浦区人民大道");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(LKOfficalAccountLocationActivity.Companion.getKEY_LOCATION(), place));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人民广场", location.getText().toString());
        assertTrue(location.isShown());

        activity.findViewById(R.id.view_bg).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(LKOfficalAccountLocationActivity.Companion.getKEY_LOACTION_NONE(), true));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_location).getVisibility());
    }

    @Test
    public void aPostWithNoVideoOrCoverCountsAsUploaded() {
        Application app = ApplicationProvider.getApplicationContext();
        LKOfficialAccountPublishVideoActivity activity = Robolectric.buildActivity(LKOfficialAccountPublishVideoActivity.class,
                new Intent(app, LKOfficialAccountPublishVideoActivity.class).putExtra("_mp_account_id", "7")).setup().get();

        activity.uploadCompleteObservable().test().assertValue(true);
        TopicModel topic = new TopicModel();
        activity.buildRequest(topic);
        assertTrue(topic.getCover_img().isEmpty());
    }
}
