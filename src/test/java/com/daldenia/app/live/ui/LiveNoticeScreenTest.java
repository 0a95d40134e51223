package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.module.LiveNotice;
import com.daldenia.component.live.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.config3.ApiUrls;
import app.live.util.ArrayUtils;
import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The workbench's "发送公告" tool (command live_b2c_b_send_notice): it lists the notices sent before and posts
 * the notice typed, which then heads the history; an empty notice is refused and a failed send shows the
 * server's message. On a phone the page shows its title, the list down to the screen's foot and the send button's
 * word; the input and history rows hold only their own views, so the first notice shows on the first screen, with its
 * resend's word.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeScreenTest {

    private static final String LIST = HttpUrl.get(BusinessModeParser.parse(null).URL_NOTICE_LIST).encodedPath();
    private static final String SEND = HttpUrl.get(BusinessModeParser.parse(null).URL_SEND_NOTICE).encodedPath();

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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private StandInServer.Recorded posted(String path) throws InterruptedException {
        StandInServer.Recorded[] taken = new StandInServer.Recorded[1];
        waitFor(() -> {
            try {
                return (taken[0] = server.takeRequest(path, 20)) != null;
            } catch (InterruptedException e) {
                return true;
            }
        });
        return taken[0];
    }

    private LKLive_B2C_Notice_Activity open() throws InterruptedException {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(ApiUrls.HostUrls.APP_BASE + "?cmd=live_b2c_b_send_notice&token=r1").navigation(workbench);
        LKLive_B2C_Notice_Activity activity = Robolectric.buildActivity(LKLive_B2C_Notice_Activity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.adapter.getDataSize() > 0);
        LivePhone.layOut(activity);
        assertEquals("发送直播间公告", LivePhone.word(activity.titleBar.titleView));
        assertTrue(LivePhone.shows(activity.recyclerView));
        assertTrue(LivePhone.top(activity.titleBar) < LivePhone.top(activity.recyclerView));
        // Under the list only the empty state's line: the list reaches the screen's foot.
        assertTrue(LivePhone.top(activity.recyclerView) + activity.recyclerView.getHeight() >= 1280 - 4);
        return activity;
    }

    private static void send(LKLive_B2C_Notice_Activity activity, String text) {
        View input = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) input.findViewById(R.id.et_content)).setText(text);
        assertEquals("发送", LivePhone.word(input.findViewById(R.id.tv_confirm)));
        input.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void listsTheHistoryAndPostsTheNoticeTyped() throws Exception {
        JSONObject page = new JSONObject();
        page.put("list", new LiveNotice[]{new LiveNotice("今晚八点开播", 1700000000L), new LiveNotice("新品上架", 1699990000L)});
        server.put(LIST, page);
        LKLive_B2C_Notice_Activity activity = open();

        assertEquals("r1", server.takeRequest(LIST, 1000).param("token"));
        RecyclerView.ViewHolder old = activity.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("今晚八点开播", LivePhone.word(old.itemView.findViewById(R.id.tv_content)));
        assertTrue(LivePhone.shows(activity.recyclerView.findViewHolderForAdapterPosition(3).itemView));
        View resend = ArrayUtils.groupViews((Group) old.itemView.findViewById(R.id.group_retry_send)).get(0);
        assertEquals("发送", LivePhone.word(resend));
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        send(activity, "全场包邮");
        StandInServer.Recorded posted = posted(SEND);
        assertNotNull(posted);
        JSONObject body = JSONObject.parseObject(posted.body);
        assertEquals("全场包邮", body.getString("msg_content"));
        assertEquals("r1", body.getString("token"));
        waitFor(() -> activity.adapter.getDataSize() == 5);
        assertEquals("全场包邮", ((LiveNotice) activity.adapter.getData().get(2)).msg_content);
        assertEquals("今晚八点开播", ((LiveNotice) activity.adapter.getData().get(3)).msg_content);

        shadowOf(Looper.getMainLooper()).idle();
        LivePhone.layOut(activity);
        ArrayUtils.groupViews((Group) activity.recyclerView.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.group_retry_send)).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The resent notice heads the history again.
        waitFor(() -> activity.adapter.getDataSize() == 6);
        assertEquals("今晚八点开播", ((LiveNotice) activity.adapter.getData().get(2)).msg_content);
    }

    @Test
    public void refusesAnEmptyNoticeAndShowsAFailedSend() throws Exception {
        server.putError(SEND, "500", "直播间已结束");
        LKLive_B2C_Notice_Activity activity = open();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        send(activity, "");
        assertEquals("不可发送空的公告内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(SEND, 300));

        send(activity, "全场包邮");
        assertNotNull(posted(SEND));
        waitFor(() -> "直播间已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("直播间已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.adapter.getDataSize());
    }
}
