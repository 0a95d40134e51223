package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.await;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.leave;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.path;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.serveGoodsAndStores;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.marketing.api.MarketingApi;

/**
 * A vote opened for change (route "modifyvote" with its activity id): the vote's record is loaded into the form, and
 * at phone size the words that explain its options, lowest winning votes, vote check and the info asked before voting
 * show with room; a tap on one opens its explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteEditActivityTest {

    private ActivityController<VoteEditActivity> opened;

    @After
    public void tearDown() {
        leave(opened);
    }

    @Test
    public void theLoadedVoteShowsTheWordsThatExplainItsSettings() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        serveGoodsAndStores().put(path(MarketingApi.votePlatformActivityInfoUrl), "{\"title\":\"Best cake\","
                + "\"start_time\":" + (now + 3600) + ",\"end_time\":" + (now + 86400) + ",\"extend\":{\"lowest_count\":5},"
                + "\"options\":[{\"pos\":\"1\",\"title\":\"A\"},{\"pos\":\"2\",\"title\":\"B\"}]}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("modifyvote").withString("activity_id", "5").navigation(page);
        opened = Robolectric.buildActivity(VoteEditActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        VoteEditActivity screen = opened.get();
        await(() -> "Best cake".equals(screen.etActiveTitle.getText().toString()));
        assertEquals("已添加2个选项", screen.tvOption.getText().toString());

        AddRuleActivityTest.showsWord(screen, R.id.toupiaoxuanxiang, "投票选项");
        AddRuleActivityTest.showsWord(screen, R.id.zuidimenkan, "获奖最低票数门槛");
        // The last rows, the form scrolled to its end.
        ((View) screen.findViewById(R.id.wanshanxinxi).getParent().getParent()).scrollTo(0, 10000);
        AddRuleActivityTest.showsWord(screen, R.id.toupiaoyanzheng, "投票验证");
        AddRuleActivityTest.showsWord(screen, R.id.wanshanxinxi, "完善孕育信息才能投票");

        screen.findViewById(R.id.toupiaoyanzheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseConfirmDialog explained = null;
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            explained = shown instanceof BaseConfirmDialog ? (BaseConfirmDialog) shown : explained;
        }
        assertNotNull(explained);
        assertTrue(((TextView) explained.getView().findViewById(com.quarinex.common.R.id.tv_content)).getText()
                .toString().contains("滑动验证"));
    }
}
