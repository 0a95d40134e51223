package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.im.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import retail.DeptUrls;
import standin.server.StandInServer;

/**
 * The address book (route lsmaillist): the organization entry from the server over the contacts kept on the
 * device; a member opened in a department's member list (route lsmemberlist) is kept and shows in the address
 * book at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LSMailListActivityTest {

    private StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_im");
    }

    @After
    public void tearDown() {
        // Both screens stay on the event bus until destroyed.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private <T extends Activity> T open(Activity from, String route, Class<T> screen) {
        Router.getInstance().build(route).withString("memberid", "11").navigation(from);
        ActivityController<T> controller = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void aMemberOpenedInTheMemberListShowsInTheAddressBookAtOnce() throws Exception {
        JSONObject org = new JSONObject();
        org.put("id", "1");
        org.put("nodeName", "华东大区");
        JSONArray orgs = new JSONArray();
        orgs.add(org);
        server.put(HttpUrl.get(DeptUrls.orgListUrl).encodedPath(), orgs);
        JSONArray members = new JSONArray();
        members.add(LSLinkManActivityTest.member("张伟", 1));
        members.add(LSLinkManActivityTest.member("李娜", 2));
        server.put(HttpUrl.get(DeptUrls.empListUrl).encodedPath(), members);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        LSMailListActivity book = open(home, "lsmaillist", LSMailListActivity.class);
        waitFor(() -> book.getRecyclerAdapter().getItemCount() == 1);
        LSMemberListActivity department = open(home, "lsmemberlist", LSMemberListActivity.class);
        waitFor(() -> row(department.recyclerView, 1) != null);
        row(department.recyclerView, 1).performClick();

        waitFor(() -> book.getRecyclerAdapter().getItemCount() == 2);
        assertEquals("华东大区", name(row(book.recyclerView, 0)));
        assertEquals("李娜", name(row(book.recyclerView, 1)));
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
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
