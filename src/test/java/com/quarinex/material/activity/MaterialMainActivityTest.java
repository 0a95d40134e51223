package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The material home, opened by its route: it lists the channels and the recommended materials the
 * server gives below its title, with the room left at a phone's size, and a selling material opens its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialMainActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHomeListsTheChannelsAndMaterialsAndASellingMaterialOpensItsPreview() throws Exception {
        StandInServer.start().put("/material/materialHome", "{\"channel\":[{\"text\":\"海报素材\",\"link\":\"resourse_poster\"},"
                + "{\"text\":\"卖货素材\",\"link\":\"product_material_stock\"}],"
                + "\"recommend_temps\":{\"materials\":[{\"product_id\":\"p7\",\"name\":\"春装上新\",\"intro\":\"三图\","
                + "\"showtap\":2,\"content_type\":20001,\"use_count\":5}]}}");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("material_main").navigation(launcher);
        MaterialMainActivity home = Robolectric.buildActivity(MaterialMainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (home.homeAdapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // At a phone's size the title shows below the app's bar and the list has the room left.
        RecyclerView list = home.findViewById(R.id.rv_content);
        Rect title = onPhone(home, home.titleBar.titleView);
        Rect rows = onPhone(home, list);
        assertTrue(title.top >= home.findViewById(androidx.appcompat.R.id.action_bar_container).getBottom());
        assertTrue(rows.top >= title.bottom && rows.height() > 640);

        assertEquals(3, home.homeAdapter.getItemCount());
        RecyclerView.ViewHolder channels = list.findViewHolderForAdapterPosition(0);
        assertEquals("卖货素材", ((TextView) channels.itemView.findViewById(R.id.item_sub1).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(2);
        assertEquals("春装上新", ((TextView) item.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("卖货", ((TextView) item.itemView.findViewById(R.id.tv_type)).getText().toString());

        item.itemView.performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(MaterialProductPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("p7", ((Material) preview.getParcelableExtra("KEY_MATERIAL")).product_id);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHelpRowShowsItsMoreArrowWithRoom() throws Exception {
        StandInServer.start().put("/material/materialHome", "{\"help\":{\"more\":\"resourse_poster\","
                + "\"data\":[{\"text\":\"怎么分享\",\"link\":\"resourse_poster\"}]}}");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("material_main").navigation(launcher);
        MaterialMainActivity home = Robolectric.buildActivity(MaterialMainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_content);
        View more = null;
        // Waits for the answer's help row: a home an earlier test loaded may show first.
        for (long end = System.currentTimeMillis() + 10000; more == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            onPhone(home, list);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            more = first == null ? null : first.itemView.findViewById(R.id.img_more);
        }
        assertEquals(View.VISIBLE, more.getVisibility());
        assertTrue(onPhone(home, more).height() > 0);
        assertTrue(more.hasOnClickListeners());
    }

    @Test
    public void theSavedHomeStaysWithNoErrorWhenTheServerLaterSendsAnEmptyPage() throws Exception {
        StandInServer.start().put("/material/materialHome", "{\"channel\":[{\"text\":\"海报素材\",\"link\":\"resourse_poster\"}]}");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("material_main").navigation(launcher);
        MaterialMainActivity first = Robolectric.buildActivity(MaterialMainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        for (long end = System.currentTimeMillis() + 10000; first.homeAdapter.getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The home is saved; the next open shows it and asks again, and the server sends an empty page.
        StandInServer.start().reset().putBody("/material/materialHome", 200, "");
        ShadowToast.reset();
        Router.getInstance().build("material_main").navigation(launcher);
        MaterialMainActivity home = Robolectric.buildActivity(MaterialMainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertNotNull(StandInServer.start().takeRequest("/material/materialHome", 10000));
        for (long end = System.currentTimeMillis() + 2000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(home.homeAdapter.getItemCount() > 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
