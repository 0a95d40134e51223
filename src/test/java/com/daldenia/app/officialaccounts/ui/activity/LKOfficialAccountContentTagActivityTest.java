package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;
import com.daldenia.component.officialaccounts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import config.ConfigStore;
import officialaccount.network.OfficialAccountUrls;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The content tag picker (route publishcontenttag, from the video post's tag row): the server's tag groups are
 * listed with the first group's tags; the tags tapped go back to the caller on confirm, from one group only.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountContentTagActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        server.put(HttpUrl.get(OfficialAccountUrls.topicLabelUrl).encodedPath(), "["
                + "{\"id\":1,\"name\":\"穿搭\",\"children\":[{\"id\":11,\"name\":\"春装\",\"parent_id\":1},{\"id\":12,\"name\":\"童鞋\",\"parent_id\":1}]},"
                + "{\"id\":2,\"name\":\"育儿\",\"children\":[{\"id\":21,\"name\":\"辅食\",\"parent_id\":2}]}]");
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void returnsTheTagsTapped() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LKOfficialAccountContentTagActivity activity = Robolectric.buildActivity(LKOfficialAccountContentTagActivity.class,
                new Intent(app, LKOfficialAccountContentTagActivity.class)).setup().get();
        RecyclerView groups = activity.findViewById(R.id.group_recycler_view);
        RecyclerView tags = activity.findViewById(R.id.tag_recycler_view);
        waitFor(() -> groups.getChildCount() == 2 && tags.getChildCount() == 2);
        assertEquals("育儿", text(groups, 1));
        assertEquals("童鞋", text(tags, 1));

        tags.getChildAt(1).performClick();
        groups.getChildAt(1).performClick();
        waitFor(() -> tags.getChildCount() == 1 && "辅食".equals(text(tags, 0)));
        activity.findViewById(R.id.tv_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<LKOfficialAccountContentTag> chosen = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(LKOfficialAccountContentTagActivity.KEY_CHECKED_TAG_LIST);
        assertEquals(1, chosen.size());
        assertEquals(Integer.valueOf(12), chosen.get(0).getId());
    }

    @Test
    public void aTagOfAnotherGroupReplacesTheChoice() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LKOfficialAccountContentTagActivity activity = Robolectric.buildActivity(LKOfficialAccountContentTagActivity.class,
                new Intent(app, LKOfficialAccountContentTagActivity.class)).setup().get();
        RecyclerView groups = activity.findViewById(R.id.group_recycler_view);
        RecyclerView tags = activity.findViewById(R.id.tag_recycler_view);
        waitFor(() -> groups.getChildCount() == 2 && tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        groups.getChildAt(1).performClick();
        waitFor(() -> tags.getChildCount() == 1);
        tags.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();

        ArrayList<LKOfficialAccountContentTag> chosen = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(LKOfficialAccountContentTagActivity.KEY_CHECKED_TAG_LIST);
        assertEquals(1, chosen.size());
        assertEquals(Integer.valueOf(21), chosen.get(0).getId());
    }

    private static String text(RecyclerView list, int row) {
        return ((TextView) ((android.view.ViewGroup) list.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
