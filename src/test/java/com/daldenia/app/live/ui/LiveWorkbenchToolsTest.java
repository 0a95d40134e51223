package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The workbench's interaction tools, the way the chat rooms and the split-screen invite are reached:
 * the split screen opens the invite page only for a room with split screen on; the S2b2c workbench of
 * the Thb app offers chat, notice and coupons only, and its chat opens the S2b2c chat room. Each tool is
 * tapped where it shows on a phone, under the page's title.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWorkbenchToolsTest {

    private StandInServer server;
    private Application app;
    private LKLiveWorkbenchHomeActivity shown;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        ConfigStore.remove("build_appCode");
        RetrofitManager.setRetrofit(null);
    }

    /** Opens the workbench of room r1 on air and returns its tools, laid out on a phone under the page's title. */
    private RecyclerView tools(Class<? extends LKLiveWorkbenchHomeActivity> workbench, String mode, int rtcOpen)
            throws InterruptedException {
        JSONObject room = new JSONObject();
        room.put("title", "春季新品直播");
        room.put("activity_id", "88");
        room.put("activity_status", 11);
        room.put("rtc_open", rtcOpen);
        server.put(HttpUrl.get(BusinessModeParser.parse(mode).URL_ROOM_INFO).encodedPath(), room);
        LKLiveWorkbenchHomeActivity activity = Robolectric.buildActivity(workbench,
                new Intent(app, workbench).putExtra("token", "r1")).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (activity.roomInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shown = LivePhone.layOut(activity);
        assertEquals("直播工作台", LivePhone.word(activity.titleBar.titleView));
        RecyclerView list = activity.findViewById(R.id.rv_actions);
        assertTrue(list.getHeight() > 0);
        assertTrue(LivePhone.top(activity.titleBar) < LivePhone.top(list));
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.img_workbench_home_interact)).getText().toString());
        }
        return titles;
    }

    /** Scrolls the tool onto the screen and taps it where its title shows. */
    private void tap(RecyclerView list, String title) {
        View tool = list.getChildAt(titles(list).indexOf(title));
        tool.requestRectangleOnScreen(new Rect(0, 0, tool.getWidth(), tool.getHeight()));
        LivePhone.layOut(shown);
        assertEquals(title, LivePhone.word(tool.findViewById(R.id.img_workbench_home_interact)));
        tool.performClick();
    }

    @Test
    public void theSplitScreenOpensTheInviteOnlyForARoomWithSplitScreenOn() throws Exception {
        tap(tools(LKLive_B2C_WorkbenchHome_Activity.class, "b2c", 2), "分屏直播");
        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(LKLiveRTCJoinRoomInviteCodeActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("春季新品直播", invite.getStringExtra("live_name"));

        RecyclerView plain = tools(LKLive_B2C_WorkbenchHome_Activity.class, "b2c", 1);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the sign-in page the workbench asks for, as no one is signed in here, is passed over
        }
        tap(plain, "分屏直播");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("本场直播未开启分屏功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSplitScreenInviteGetsTheWholeTitleOfTheRoom() throws Exception {
        RecyclerView list = tools(LKLive_B2C_WorkbenchHome_Activity.class, "b2c", 2);
        shown.roomInfo.setTitle("春季&夏季 新品");
        tap(list, "分屏直播");
        assertEquals("春季&夏季 新品", shadowOf(app).getNextStartedActivity().getStringExtra("live_name"));
    }

    @Test
    public void theThbAppsS2b2cWorkbenchChatsInTheS2b2cChatRoom() throws Exception {
        ConfigStore.putString("build_appCode", "appthb");
        RecyclerView list = tools(LKLive_B2b2c_WorkbenchHome_Activity.class, "S2b2c", 1);
        List<String> expected = new ArrayList<>();
        expected.add("聊天室");
        expected.add("发送公告");
        expected.add("发券");
        assertEquals(expected, titles(list));

        tap(list, "聊天室");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(LKLive_B2b2c_ChatRoom_Activity.class.getName(), chat.getComponent().getClassName());
        assertEquals("r1", chat.getStringExtra("token"));
    }
}
