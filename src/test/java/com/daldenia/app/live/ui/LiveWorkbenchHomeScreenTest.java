package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The B2C live workbench (route live_b2c_b_workbench): opened with a room's token, it asks the server for that room
 * and shows its title and shop, under the page's title, with its tools, on a phone; for a room on air its picture
 * decoration, promote link and goods add show (with their words or picture) and open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWorkbenchHomeScreenTest {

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
    public void showsTheRoomOfItsToken() throws Exception {
        JSONObject room = new JSONObject();
        room.put("title", "春季新品直播");
        room.put("tenant_name", "童趣旗舰店");
        room.put("activity_id", "88");
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO).encodedPath(), room);

        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_WorkbenchHome_Activity.class).putExtra("token", "room-token-1");
        LKLive_B2C_WorkbenchHome_Activity activity = Robolectric
                .buildActivity(LKLive_B2C_WorkbenchHome_Activity.class, started).setup().get();

        TextView title = activity.findViewById(com.daldenia.component.live.R.id.tv_live_name);
        long end = System.currentTimeMillis() + 10000;
        while (title.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("春季新品直播", title.getText().toString());
        assertEquals("童趣旗舰店", ((TextView) activity.findViewById(com.daldenia.component.live.R.id.tv_live_store_name)).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("api/v2/app/room") && r.query != null && r.query.contains("room-token-1")));

        LivePhone.layOut(activity);
        assertEquals("直播工作台", LivePhone.word(activity.titleBar.titleView));
        assertTrue(LivePhone.shows(title));
        assertTrue(LivePhone.top(activity.titleBar) < LivePhone.top(title));
        RecyclerView tools = activity.findViewById(com.daldenia.component.live.R.id.rv_actions);
        assertTrue(tools.getHeight() > 0);
        View firstTool = tools.getChildAt(0);
        firstTool.requestRectangleOnScreen(new Rect(0, 0, firstTool.getWidth(), firstTool.getHeight()));
        LivePhone.layOut(activity);
        assertEquals("聊天室", LivePhone.word(firstTool.findViewById(com.daldenia.component.live.R.id.img_workbench_home_interact)));
    }

    /** Scrolls the view onto the phone's screen; it fails when the view does not show there. */
    private static View onScreen(LKLiveWorkbenchHomeActivity activity, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
        LivePhone.layOut(activity);
        assertTrue(LivePhone.shows(view));
        return view;
    }

    @Test
    public void aRoomOnAirOpensItsPictureDecorationPromoteLinkAndGoodsWhereTheyShow() throws Exception {
        JSONObject room = new JSONObject();
        room.put("title", "春季新品直播");
        room.put("activity_id", "88");
        room.put("activity_status", 11);
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_ROOM_INFO).encodedPath(), room);
        Application app = ApplicationProvider.getApplicationContext();
        LKLive_B2C_WorkbenchHome_Activity activity = Robolectric.buildActivity(LKLive_B2C_WorkbenchHome_Activity.class,
                new Intent(app, LKLive_B2C_WorkbenchHome_Activity.class).putExtra("token", "r1")).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (activity.roomInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        LivePhone.layOut(activity);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the sign-in page the workbench asks for, as no one is signed in here, is passed over
        }

        // The room's state shows in the header, a whole line high.
        TextView status = activity.findViewById(com.daldenia.component.live.R.id.tv_status_preview);
        assertEquals("直播中", LivePhone.word(onScreen(activity, status)));
        assertTrue(status.getHeight() >= status.getLineHeight());

        ViewGroup pictures = activity.findViewById(com.daldenia.component.live.R.id.workbench_home_decoration_pic_layout);
        assertEquals("图片装修", LivePhone.word(((ViewGroup) onScreen(activity, pictures)).getChildAt(0)));
        pictures.performClick();
        assertEquals(LKLive_B2C_ImageDecoration_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ViewGroup link = activity.findViewById(com.daldenia.component.live.R.id.workbench_home_decoration_link_layout);
        assertEquals("推广链接", LivePhone.word(((ViewGroup) onScreen(activity, link)).getChildAt(0)));
        link.performClick();
        assertEquals(LKLive_B2C_Promote_Link_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ImageView addGoods = activity.findViewById(com.daldenia.component.live.R.id.img_workbench_home_title_goods_add);
        assertNotNull(((ImageView) onScreen(activity, addGoods)).getDrawable());
        addGoods.performClick();
        assertEquals(LKLive_B2C_shopping_bag_Manage_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The goods' more button shows its picture and opens the goods too.
        ImageView moreGoods = activity.findViewById(com.daldenia.component.live.R.id.img_workbench_home_goods_more);
        assertNotNull(((ImageView) onScreen(activity, moreGoods)).getDrawable());
        moreGoods.performClick();
        assertEquals(LKLive_B2C_shopping_bag_Manage_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
