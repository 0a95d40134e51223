package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.component.officialaccounts.R;
import com.quarinex.router.Router;
import com.quarinex.universalmedia.video.ui.KWVideoPlayerView;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import config.ConfigStore;
import officialaccount.network.OfficialAccountUrls;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The video detail (route lkofficalaccountvideodetail): it asks for its topic, plays the topic's video, shows its
 * title, text and counts, and pages the topic's goods in its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountVideoDetailActivityTest {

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
    public void playsTheVideoOfTheTopic() throws Exception {
        server.put(HttpUrl.get(OfficialAccountUrls.topicUrl).encodedPath(),
                "{\"name\":\"童趣小店\",\"account_id\":7,\"source\":22,\"source_id\":9,\"comment_count\":5,\"upvote_count\":3,"
                        + "\"content\":{\"title\":\"春季穿搭\",\"profile\":\"三套上新\",\"cover_img\":[{\"url\":\"\"}],"
                        + "\"extend\":{\"video_url\":[{\"url\":\"https://video.example/spring.mp4\"}]},"
                        + "\"products\":[{\"name\":\"条纹T恤\",\"showPrice\":5900},{\"name\":\"牛仔短裤\",\"showPrice\":7900}]}}");

        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lkofficalaccountvideodetail").withString("topic_id", "t9").navigation(workbench);
        Intent opened = shadowOf(workbench).getNextStartedActivity();
        assertEquals(LKOfficialAccountVideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        LKOfficialAccountVideoDetailActivity activity = Robolectric.buildActivity(LKOfficialAccountVideoDetailActivity.class,
                opened).setup().get();

        TextView title = activity.findViewById(R.id.tv_video_title);
        waitFor(() -> "春季穿搭".contentEquals(title.getText()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("v1/app/mp/topic") && r.query.contains("topic_id=t9")));
        KWVideoPlayerView player = activity.findViewById(R.id.kw_video_player_view);
        assertEquals("https://video.example/spring.mp4", player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        waitFor(player.exoPlayer::isPlaying);
        assertEquals("三套上新", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_product_num)).getText().toString());
        View banner = activity.findViewById(R.id.roll_pager_view);
        waitFor(() -> texts(banner, new ArrayList<>()).contains("条纹T恤"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerViewPager.INTERVAL_MS + 1000));
        assertTrue(texts(banner, new ArrayList<>()).contains("牛仔短裤"));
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
