package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.component.officialaccounts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import cache.ModelCache;
import config.ConfigStore;
import officialaccount.network.OfficialAccountUrls;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The account home (route officialaccountmain): with one account on the server it becomes the current one, the
 * header shows its name and the moments tab lists what the account published.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountMainActivityTest {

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
    public void showsTheAccountAndWhatItPublished() throws Exception {
        server.put(HttpUrl.get(OfficialAccountUrls.mpAccountListUrl).encodedPath(),
                "[{\"id\":7,\"name\":\"童趣小店\",\"desc\":\"每周上新\",\"upvote_count\":\"12\",\"follow_count\":\"3\"}]");
        server.put(HttpUrl.get(OfficialAccountUrls.mpAggregatesUrl).encodedPath(),
                "{\"list\":[{\"account_id\":\"7\",\"name\":\"童趣小店\",\"source\":\"22\",\"check_status\":\"1\","
                        + "\"content\":{\"topic_id\":\"t1\",\"desc\":\"春季新款到店\",\"cover_img\":[{\"url\":\"\"}]}}]}");

        Application app = ApplicationProvider.getApplicationContext();
        LKOfficialAccountMainActivity activity = Robolectric.buildActivity(LKOfficialAccountMainActivity.class,
                new Intent(app, LKOfficialAccountMainActivity.class)).setup().get();

        TextView name = activity.findViewById(R.id.name);
        waitFor(() -> "童趣小店".contentEquals(name.getText()));
        assertEquals(7L, ModelCache.getModel(PersonInfo.class).getId());
        assertEquals("每周上新", ((TextView) activity.findViewById(R.id.qianming)).getText().toString());
        waitFor(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(t -> t.contains("春季新款到店")));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("myaggregates") && r.query.contains("account_id=7")));
    }

    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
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
