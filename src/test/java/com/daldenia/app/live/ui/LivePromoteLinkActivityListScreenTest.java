package com.daldenia.app.live.ui;

import static com.daldenia.app.live.ui.LiveBoostListScreensTest.awaitRequest;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.row;
import static com.daldenia.app.live.ui.LiveBoostListScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.live.ui.dialog.LiveWorkBenchPromoteLinkDialog;
import com.daldenia.component.live.R;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config3.ApiUrls;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The activity pages a room can link to (route promoteLinkActivityList, opened by "活动页" of the promote link
 * sheet in the app that picks its link): it lists the decorated pages of the logged-in store's platform, marks the
 * page the room links to, and the page picked becomes the room's link; a refused list shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePromoteLinkActivityListScreenTest {

    private static final String PAGES = HttpUrl.get(BusinessModeParser.parse(null).URL_DECORATION_ACTIVITY_LIST).encodedPath();
    private static final String SAVED = HttpUrl.get(BusinessModeParser.parse(null).URL_ROOM_GOODS_INFO).encodedPath();

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        // The room links to an activity page already.
        server.put(SAVED, "{\"list\":[{\"obj_type\":97,\"obj_sub_type\":2,\"obj_name\":\"周末专场\",\"obj_extend\":"
                + "{\"link\":\"https://shop.test/d/2?from=live\",\"cover_img\":[{\"url\":\"http://pic.test/room.png\"}]}}]}");
        ConfigStore.putString("build_appCode", "appthb");
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("880001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove("build_appCode");
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** The room's promote link screen, its sheet, and the list its "活动页" opens. */
    private LKLiveWorkBenchPromoteLinkActivityListActivity openList(LKLive_B2C_Promote_Link_Activity[] screen) throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(ApiUrls.HostUrls.APP_BASE + "?cmd=live_b2c_b_linkdecoration&token=r1").navigation(workbench);
        screen[0] = Robolectric.buildActivity(LKLive_B2C_Promote_Link_Activity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen[0].promoteLink != null);
        screen[0].linkText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen[0].getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveWorkBenchPromoteLinkDialog) {
                ((LiveWorkBenchPromoteLinkDialog) fragment).getDialog().findViewById(R.id.tv_promote_activity).performClick();
            }
        }
        Intent started = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(LKLiveWorkBenchPromoteLinkActivityListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LKLiveWorkBenchPromoteLinkActivityListActivity.class, started).setup().get();
    }

    @Test
    public void listsThePlatformsPagesMarksTheRoomsAndThePickBecomesTheLink() throws Exception {
        server.putBody(PAGES, 200, "{\"code\":\"1\",\"data\":{\"list\":[{\"decoratorName\":\"春季专场\","
                + "\"decoratorUrl\":\" https://shop.test/d/1 \"},{\"decoratorName\":\"周末专场\",\"decoratorUrl\":\"https://shop.test/d/2\"}]}}");
        LKLive_B2C_Promote_Link_Activity[] screen = new LKLive_B2C_Promote_Link_Activity[1];
        LKLiveWorkBenchPromoteLinkActivityListActivity list = openList(screen);

        StandInServer.Recorded asked = awaitRequest(server, PAGES);
        assertEquals("880001", asked.param("mtenantId"));
        assertEquals("1", asked.param("pageIndex"));
        RecyclerView rows = list.recyclerView.getRecyclerView();
        waitUntil(() -> list.recyclerView.getKWRecyclerLoadMoreAdapter().getDataSize() == 2);
        assertEquals("春季专场", ((TextView) row(rows, 0).itemView.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("选取", ((TextView) row(rows, 0).itemView.findViewById(R.id.tv_choose)).getText().toString());
        assertEquals("已选", ((TextView) row(rows, 1).itemView.findViewById(R.id.tv_choose)).getText().toString());

        System.gc(); // the pick outlives a collection
        row(rows, 0).itemView.findViewById(R.id.tv_choose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        assertEquals(LiveWorkBenchPromoteLinkDialog.PromoteType.ACTIVITY, screen[0].promoteType);
        assertEquals("春季专场", screen[0].linkText.getText().toString());
        assertEquals("https://shop.test/d/1", screen[0].linkText.getTag(R.id.tv_link));
    }

    @Test
    public void aPageWhoseIdOnlyBeginsTheRoomsPageIdIsNotMarked() throws Exception {
        server.put(SAVED, "{\"list\":[{\"obj_type\":97,\"obj_sub_type\":2,\"obj_name\":\"周末专场\",\"obj_extend\":"
                + "{\"link\":\"https://shop.test/p?id=15\"}}]}");
        server.putBody(PAGES, 200, "{\"code\":\"1\",\"data\":{\"list\":[{\"decoratorName\":\"春季专场\","
                + "\"decoratorUrl\":\"https://shop.test/p?id=1\"},{\"decoratorName\":\"周末专场\",\"decoratorUrl\":\"https://shop.test/p?id=15\"}]}}");
        LKLiveWorkBenchPromoteLinkActivityListActivity list = openList(new LKLive_B2C_Promote_Link_Activity[1]);

        RecyclerView rows = list.recyclerView.getRecyclerView();
        waitUntil(() -> list.recyclerView.getKWRecyclerLoadMoreAdapter().getDataSize() == 2);
        assertEquals("选取", ((TextView) row(rows, 0).itemView.findViewById(R.id.tv_choose)).getText().toString());
        assertEquals("已选", ((TextView) row(rows, 1).itemView.findViewById(R.id.tv_choose)).getText().toString());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        server.putError(PAGES, "0", "没有装修页权限");
        LKLiveWorkBenchPromoteLinkActivityListActivity list = openList(new LKLive_B2C_Promote_Link_Activity[1]);

        waitUntil(() -> "没有装修页权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有装修页权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.recyclerView.getKWRecyclerLoadMoreAdapter().getDataSize());
    }
}
