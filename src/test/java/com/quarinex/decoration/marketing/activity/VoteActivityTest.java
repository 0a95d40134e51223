package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.onPhone;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.formFitsPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The vote creation screen ("createvote", a new vote: empty uuid): publishing without a cover is
 * refused with its message and nothing is sent; "save" sends the draft with its title. At phone size the form
 * scrolls under its title and both buttons show.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    private static final String DRAFT = "/ranking/api/v1/vote/app/activity/draft";
    private static final String PUBLISH = "/ranking/api/v1/vote/app/activity";

    private StandInServer server;
    /** The screen opened: it listens on the app's event bus (stores, coupons, prizes picked) until it is destroyed. */
    private VoteActivity opened;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            EventBusHelper.unregister(opened);
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private VoteActivity open() {
        Bundle extras = new Bundle();
        extras.putString("uuid", "");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VoteActivity.class).putExtras(extras);
        VoteActivity activity = opened = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void publishingWithoutACoverIsRefused() throws Exception {
        VoteActivity activity = open();
        activity.etActiveTitle.setText("Best tea of the year");

        formFitsPhone(activity, activity.etActiveTitle, activity.tvCommit, "提交");
        activity.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast("请选择活动封面"));
        assertNull(server.takeRequest(PUBLISH, 300));
    }

    @Test
    public void itsTogglesAndPickersShowAndATapTurnsSignUpOff() throws Exception {
        VoteActivity activity = open();
        onPhone(activity);
        for (int id : new int[]{R.id.default_pic, R.id.show_mini, R.id.user_join, R.id.vote_check, R.id.complete_info}) {
            ImageView toggle = activity.findViewById(id);
            assertTrue(toggle.getHeight() > 0 && toggle.getDrawable() != null);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.edit_pic).getVisibility());
        assertEquals("活动详情描述", activity.tvRichText.getHint().toString());
        assertEquals("背景音乐", activity.tvMusic.getHint().toString());
        assertTrue(activity.tvRichText.getHeight() > 0 && activity.tvMusic.getHeight() > 0);
        assertEquals("请输入活动标题", activity.etActiveTitle.getHint().toString());
        assertEquals("请输入可投票数", activity.etVoteNumber.getHint().toString());
        assertEquals("获奖最低票数门槛", activity.etPrizeLimit.getHint().toString());
        assertTrue(activity.etActiveCompany.getHint().length() > 0);

        activity.findViewById(R.id.user_join).performClick();
        assertEquals(2, activity.userSignFlag);
        assertEquals(View.GONE, activity.findViewById(R.id.rule_layout).getVisibility());
    }

    @Test
    public void savingSendsTheDraftWithItsTitle() throws Exception {
        VoteActivity activity = open();
        activity.etActiveTitle.setText("Best tea of the year");

        formFitsPhone(activity, activity.etActiveTitle, activity.tvSave, "保存");
        activity.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        StandInServer.Recorded draft = server.takeRequest(DRAFT, 10000);
        assertNotNull(draft);
        assertEquals("POST", draft.method);
        assertEquals("Best tea of the year",
                JsonParser.parseString(draft.body).getAsJsonObject().get("title").getAsString());
    }
}
